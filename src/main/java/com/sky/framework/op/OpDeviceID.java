/*
 * Replies to each request with a device identifier that DeviceIdTool obtains for the calling
 * Activity. The reply is sent synchronously as a DeviceID StringMessageOpResp with an OK result
 * through the NotificationManager singleton. Nothing is cached, so every request asks DeviceIdTool
 * again.
 */
package com.sky.framework.op;

import android.app.Activity;
import android.content.Context;

import com.sky.framework.NotificationManager;
import com.sky.framework.def.DefOperateResultType;
import com.sky.framework.def.DefOperateType;
import com.sky.framework.logic.AbsLogic;
import com.sky.framework.op.msg.OpReqDefault;
import com.sky.framework.op.msg.StringMessageOpResp;
import com.sky.tools.DeviceIdTool;

//获取设备号
public class OpDeviceID implements IOp<OpReqDefault, StringMessageOpResp> {

    protected Context context;
    protected AbsLogic sdk;

    public OpDeviceID(AbsLogic sdk, Context context) {
        this.sdk = sdk;
        this.context = context;
    }

    @Override
    public void Handle(Activity activity, OpReqDefault dor) {
        String deviceId = DeviceIdTool.getDeviceId(activity);
        // deviceId is not checked before it goes into the response, so the result is OK whatever
        // DeviceIdTool returns.
        Callback(new StringMessageOpResp(DefOperateType.DeviceID, DefOperateResultType.OK, deviceId));
    }

    @Override
    public void Callback(StringMessageOpResp respDefault) {
        //回调反馈..
        NotificationManager.getInstance().SendMsg(respDefault.toJson());
    }

    @Override
    public void Clear() {

    }

    @Override
    public OpReqDefault ParsingJson(String json) {
        return new OpReqDefault(json);
    }
}
