/*
 * Opens the FAQ through the AbsLogic instance, then reports an OK FAQ response as JSON through the
 * NotificationManager singleton. The response is sent right after sdk.faq returns, so it confirms
 * only that the call was made, not any outcome inside it. No state is kept.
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

//(+|-24,1) -1:打开FAQ..
public class OpFAQ implements IOp<OpReqDefault, OpRespDefault> {

    protected Context context;
    protected AbsLogic sdk;

    public OpFAQ(AbsLogic sdk, Context context) {
        this.sdk = sdk;
        this.context = context;
    }

    @Override
    public void Handle(Activity activity, OpReqDefault dor) {
        sdk.faq(activity);
        // Skipped if sdk.faq throws.
        Callback(new OpRespDefault(DefOperateType.FAQ, DefOperateResultType.OK));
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
