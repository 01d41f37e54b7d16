/*
 * Parses requests into OpReqFaceBook and starts a share through the AbsLogic instance, without
 * passing the parsed request on. Handle sends no response itself. The share result is forwarded as
 * JSON through the NotificationManager singleton only when Callback is invoked.
 */
package com.sky.framework.op;

import android.app.Activity;
import android.content.Context;

import com.sky.framework.NotificationManager;
import com.sky.framework.logic.AbsLogic;
import com.sky.framework.op.msg.OpReqFaceBook;
import com.sky.framework.op.msg.OpRespDefault;

//FaceBooK分享..
public class OpFaceBook implements IOp<OpReqFaceBook, OpRespDefault> {

    protected Context context;
    protected AbsLogic sdk;

    public OpFaceBook(AbsLogic sdk, Context context) {
        this.sdk = sdk;
        this.context = context;
    }

    @Override
    public void Handle(Activity activity, OpReqFaceBook dor) {
        sdk.facebookShare(activity);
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
    public OpReqFaceBook ParsingJson(String json) {
        return new OpReqFaceBook(json);
    }
}
