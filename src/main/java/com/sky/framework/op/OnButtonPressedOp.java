/*
 * Relays button-press responses as JSON through the NotificationManager singleton. Handle ignores
 * its request and sends nothing, so output appears only when Callback is invoked with an
 * OpRespOnButtonPressed. No state is kept, and ParsingJson only wraps the raw JSON in an
 * OpReqDefault.
 */
package com.sky.framework.op;

import android.app.Activity;
import android.content.Context;

import com.sky.framework.NotificationManager;
import com.sky.framework.logic.AbsLogic;
import com.sky.framework.op.msg.OpReqDefault;
import com.sky.framework.op.msg.OpRespOnButtonPressed;

//按钮反馈..
public class OnButtonPressedOp implements IOp<OpReqDefault, OpRespOnButtonPressed> {

    protected Context context;
    protected AbsLogic sdk;

    public OnButtonPressedOp(AbsLogic sdk, Context context) {
        this.sdk = sdk;
        this.context = context;
    }

    @Override
    public void Handle(Activity activity, OpReqDefault dor) {
    }

    @Override
    public void Callback(OpRespOnButtonPressed respDefault) {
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
