/*
 * Hides the floating view through the AbsLogic instance, then sends an OK HideFloatView response
 * as JSON through the NotificationManager singleton. The response follows the SDK call
 * synchronously and carries no result from it, so it confirms only that hideFloatView returned. No
 * state is kept.
 */
package com.sky.framework.op;

import android.app.Activity;
import android.content.Context;

import com.sky.framework.NotificationManager;
import com.sky.framework.def.DefOperateResultType;
import com.sky.framework.def.DefOperateType;
import com.sky.framework.logic.AbsLogic;
import com.sky.framework.op.msg.OpReqDefault;
import com.sky.framework.op.msg.OpRespDefault;

//隐藏悬浮..
//(+|-31,1) -1:成功..
public class OpHideFloatView implements IOp<OpReqDefault, OpRespDefault> {

    protected Context context;
    protected AbsLogic sdk;

    public OpHideFloatView(AbsLogic sdk, Context context) {
        this.sdk = sdk;
        this.context = context;
    }

    @Override
    public void Handle(Activity activity, OpReqDefault dor) {
        // An exception here stops the OK response below from being sent.
        sdk.hideFloatView(activity);
        //回调
        Callback(new OpRespDefault(DefOperateType.HideFloatView, DefOperateResultType.OK));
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
