/*
 * Opens the contact-service flow through the AbsLogic instance, then at once reports an OK
 * ContactService response as JSON through the NotificationManager singleton. The OK does not wait
 * on any result from the SDK. It only confirms that the call returned.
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

//(+|-25,1) -1:联系客服..
public class OpContactService implements IOp<OpReqDefault, OpRespDefault> {

    protected Context context;
    protected AbsLogic sdk;

    public OpContactService(AbsLogic sdk, Context context) {
        this.sdk = sdk;
        this.context = context;
    }

    @Override
    public void Handle(Activity activity, OpReqDefault dor) {
        sdk.contactService(activity);
        // Sent only after contactService returns, so if that call throws, no response goes out.
        Callback(new OpRespDefault(DefOperateType.ContactService, DefOperateResultType.OK));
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
