/*
 * Forwards submitted user data to the logic layer. ParsingJson builds a SubmitOpReq from JSON, and
 * Handle passes its user data with the activity to sdk.submitData. Handle itself sends no
 * response, so a reply reaches NotificationManager only if something calls Callback.
 */
package com.sky.framework.op;

import android.app.Activity;
import android.content.Context;

import com.sky.framework.NotificationManager;
import com.sky.framework.logic.AbsLogic;
import com.sky.framework.op.msg.OpRespDefault;
import com.sky.framework.op.msg.SubmitOpReq;

public class SubmitDataOp implements IOp<SubmitOpReq, OpRespDefault> {
    protected AbsLogic sdk;
    protected Context context;

    public SubmitDataOp(AbsLogic sdk, Context context) {
        this.sdk = sdk;
        this.context = context;
    }

    @Override
    public void Handle(Activity act, SubmitOpReq req) {
        sdk.submitData(act, req.getUserData());
    }

    @Override
    public void Callback(OpRespDefault res) {
        NotificationManager.getInstance().SendMsg(res.toJson());
    }

    @Override
    public SubmitOpReq ParsingJson(String json) {
        return new SubmitOpReq(json);
    }

    @Override
    public void Clear() {
    }
}
