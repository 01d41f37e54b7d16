/*
 * Answers each request synchronously with the application's package name, read from the calling
 * Activity and wrapped in a BundleID StringMessageOpResp with an OK result. Handle calls Callback
 * directly, so each request produces one JSON message through the NotificationManager singleton.
 * No state is kept.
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

//获取应用包名
public class OpBundleID implements IOp<OpReqDefault, StringMessageOpResp> {

    protected Context context;
    protected AbsLogic sdk;

    public OpBundleID(AbsLogic sdk, Context context) {
        this.sdk = sdk;
        this.context = context;
    }

    @Override
    public void Handle(Activity activity, OpReqDefault dor) {
        // Needs a non-null activity, because the package name is read from it and not from the
        // stored context.
        Callback(new StringMessageOpResp(DefOperateType.BundleID, DefOperateResultType.OK, activity.getPackageName()));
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
