/*
 * Parses requests into a StringMessageOpReq and relays responses as JSON through the
 * NotificationManager singleton. Handle takes no action on the parsed string, so a message is sent
 * only when Callback is invoked with an OpRespDefault. The class keeps no state, which leaves
 * Clear empty.
 */
package com.sky.framework.op;

import android.app.Activity;
import android.content.Context;

import com.sky.framework.NotificationManager;
import com.sky.framework.logic.AbsLogic;
import com.sky.framework.op.msg.OpRespDefault;
import com.sky.framework.op.msg.StringMessageOpReq;

//打开指定URL网址
public class OpenURLOp implements IOp<StringMessageOpReq, OpRespDefault> {

    protected Context context;
    protected AbsLogic sdk;

    public OpenURLOp(AbsLogic sdk, Context context) {
        this.sdk = sdk;
        this.context = context;
    }

    @Override
    public void Handle(Activity activity, StringMessageOpReq dor) {
    }

    @Override
    public void Callback(OpRespDefault respDefault) {
        //回调反馈..
        NotificationManager.getInstance().SendMsg(respDefault.toJson());
    }

    @Override
    public void Clear() {

    }

    @Override
    public StringMessageOpReq ParsingJson(String json) {
        return new StringMessageOpReq(json);
    }
}
