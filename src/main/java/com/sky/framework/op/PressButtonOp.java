/*
 * Parses button-click requests into PressButtonOpReq and relays responses as JSON through the
 * NotificationManager singleton. Handle does not act on the parsed request, so a message goes out
 * only when Callback is invoked. The class holds no state beyond the SDK and context it is built
 * with, so Clear is empty.
 */
package com.sky.framework.op;

import android.app.Activity;
import android.content.Context;

import com.sky.framework.NotificationManager;
import com.sky.framework.logic.AbsLogic;
import com.sky.framework.op.msg.OpRespDefault;
import com.sky.framework.op.msg.PressButtonOpReq;

//按钮点击
public class PressButtonOp implements IOp<PressButtonOpReq, OpRespDefault> {

    protected Context context;
    protected AbsLogic sdk;

    public PressButtonOp(AbsLogic sdk, Context context) {
        this.sdk = sdk;
        this.context = context;
    }

    @Override
    public void Handle(Activity activity, PressButtonOpReq dor) {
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
    public PressButtonOpReq ParsingJson(String json) {
        return new PressButtonOpReq(json);
    }
}
