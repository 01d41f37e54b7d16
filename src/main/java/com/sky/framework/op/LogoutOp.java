/*
 * Forwards logout requests to the AbsLogic instance and relays each logout response as JSON
 * through the NotificationManager singleton. Handle sends nothing itself, so a reply goes out only
 * when Callback is invoked. No state is kept, which leaves Clear empty.
 */
package com.sky.framework.op;

import android.app.Activity;
import android.content.Context;

import com.sky.framework.NotificationManager;
import com.sky.framework.logic.AbsLogic;
import com.sky.framework.op.msg.OpReqDefault;
import com.sky.framework.op.msg.OpRespDefault;

public class LogoutOp implements IOp<OpReqDefault, OpRespDefault> {

    protected Context context;
    protected AbsLogic sdk;

    public LogoutOp(AbsLogic sdk, Context context) {
        this.sdk = sdk;
        this.context = context;
    }

    @Override
    public void Handle(Activity activity, OpReqDefault dor) {
        sdk.logout(activity);
    }

    @Override
    public void Callback(OpRespDefault respDefault) {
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
