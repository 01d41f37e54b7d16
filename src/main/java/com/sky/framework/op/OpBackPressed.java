/*
 * Relays back-key responses as JSON through the NotificationManager singleton. Handle takes no
 * action on the request, so messages go out only when Callback is invoked with an OpRespDefault.
 * The class holds no state beyond the SDK and context it was built with, so Clear has nothing to
 * reset.
 */
package com.sky.framework.op;

import android.app.Activity;
import android.content.Context;

import com.sky.framework.NotificationManager;
import com.sky.framework.logic.AbsLogic;
import com.sky.framework.op.msg.OpReqDefault;
import com.sky.framework.op.msg.OpRespDefault;

//返回键..
public class OpBackPressed implements IOp<OpReqDefault, OpRespDefault> {

    protected Context context;
    protected AbsLogic sdk;

    public OpBackPressed(AbsLogic sdk, Context context) {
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
