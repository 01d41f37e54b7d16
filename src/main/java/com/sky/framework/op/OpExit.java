/*
 * Passes exit requests to the AbsLogic instance and relays exit responses as JSON through the
 * NotificationManager singleton. Handle sends no response of its own, so a message goes out only
 * when Callback is invoked. No state is stored, so Clear is empty.
 */
package com.sky.framework.op;

import android.app.Activity;
import android.content.Context;

import com.sky.framework.NotificationManager;
import com.sky.framework.logic.AbsLogic;
import com.sky.framework.op.msg.OpReqDefault;
import com.sky.framework.op.msg.OpRespDefault;

//退出游戏..
public class OpExit implements IOp<OpReqDefault, OpRespDefault> {

    protected Context context;
    protected AbsLogic sdk;

    public OpExit(AbsLogic sdk, Context context) {
        this.sdk = sdk;
        this.context = context;
    }

    @Override
    public void Handle(Activity activity, OpReqDefault dor) {
        sdk.exit(activity);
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
