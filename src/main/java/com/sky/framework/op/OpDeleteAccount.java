/*
 * Relays account-deletion responses as JSON through the NotificationManager singleton. Handle does
 * nothing with its OpReqDefault request, so a message is sent only when Callback is invoked. The
 * class keeps no state of its own, which leaves Clear empty and makes ParsingJson a plain wrap of
 * the JSON text.
 */
package com.sky.framework.op;

import android.app.Activity;
import android.content.Context;

import com.sky.framework.NotificationManager;
import com.sky.framework.logic.AbsLogic;
import com.sky.framework.op.msg.OpReqDefault;
import com.sky.framework.op.msg.OpRespDefault;

//注销账号
public class OpDeleteAccount implements IOp<OpReqDefault, OpRespDefault> {

    protected Context context;
    protected AbsLogic sdk;

    public OpDeleteAccount(AbsLogic sdk, Context context) {
        this.sdk = sdk;
        this.context = context;
    }

    @Override
    public void Handle(Activity activity, OpReqDefault dor) {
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
    public OpReqDefault ParsingJson(String json) {
        return new OpReqDefault(json);
    }
}
