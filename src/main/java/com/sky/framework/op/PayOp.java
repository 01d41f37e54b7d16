/*
 * Parses payment requests into PayOpReq and hands their pay data, with the calling Activity, to
 * the AbsLogic instance. Handle sends no response itself. The payment result reaches listeners
 * only when Callback is invoked and forwards it as JSON through the NotificationManager singleton.
 * No state is kept.
 */
package com.sky.framework.op;

import android.app.Activity;
import android.content.Context;

import com.sky.framework.NotificationManager;
import com.sky.framework.logic.AbsLogic;
import com.sky.framework.op.msg.OpRespDefault;
import com.sky.framework.op.msg.PayOpReq;

public class PayOp implements IOp<PayOpReq, OpRespDefault> {

    protected Context context;
    protected AbsLogic sdk;

    public PayOp(AbsLogic sdk, Context context) {
        this.sdk = sdk;
        this.context = context;
    }

    @Override
    public void Handle(Activity activity, PayOpReq dor) {
        sdk.pay(activity, dor.getPayData());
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
    public PayOpReq ParsingJson(String json) {
        return new PayOpReq(json);
    }
}
