/*
 * Parses incoming JSON into an OpReqBehavior and relays behavior responses as JSON through the
 * NotificationManager singleton. Handle does not act on the parsed request, so a message is sent
 * only when Callback is invoked. No per-request state is stored, so Clear is empty.
 */
package com.sky.framework.op;

import android.app.Activity;
import android.content.Context;

import com.sky.framework.NotificationManager;
import com.sky.framework.logic.AbsLogic;
import com.sky.framework.op.msg.OpReqBehavior;
import com.sky.framework.op.msg.OpRespDefault;

//会话行为..
public class OpBehavior implements IOp<OpReqBehavior, OpRespDefault> {

    protected Context context;
    protected AbsLogic sdk;

    public OpBehavior(AbsLogic sdk, Context context) {
        this.sdk = sdk;
        this.context = context;
    }

    @Override
    public void Handle(Activity activity, OpReqBehavior dor) {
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
    public OpReqBehavior ParsingJson(String json) {
        return new OpReqBehavior(json);
    }
}
