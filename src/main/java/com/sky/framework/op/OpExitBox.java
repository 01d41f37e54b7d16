/*
 * Reports whether an exit box should be shown. It reads the flag from the Handle singleton for the
 * calling Activity and turns it into an integer in an OK ExitBox response sent as JSON through the
 * NotificationManager singleton. The flag is read afresh on every request, and nothing is cached.
 */
package com.sky.framework.op;

import android.app.Activity;
import android.content.Context;

import com.sky.framework.Handle;
import com.sky.framework.NotificationManager;
import com.sky.framework.def.DefOperateResultType;
import com.sky.framework.def.DefOperateType;
import com.sky.framework.logic.AbsLogic;
import com.sky.framework.op.msg.OpReqDefault;
import com.sky.framework.op.msg.OpRespIntMessage;

//(+|-14,1) -0:不弹出盒子|1:弹出盒子..
public class OpExitBox implements IOp<OpReqDefault, OpRespIntMessage> {

    protected Context context;
    protected AbsLogic sdk;

    public OpExitBox(AbsLogic sdk, Context context) {
        this.sdk = sdk;
        this.context = context;
    }

    @Override
    public void Handle(Activity activity, OpReqDefault dor) {
        boolean exitBox = Handle.getInstance(activity).getExitBox();
        // true maps to 1 and false to 0, matching the 0/1 codes in the class comment.
        Callback(new OpRespIntMessage(DefOperateType.ExitBox, DefOperateResultType.OK, exitBox ? 1 : 0));
    }

    @Override
    public void Callback(OpRespIntMessage respInt) {
        //回调反馈..
        NotificationManager.getInstance().SendMsg(respInt.toJson());
    }

    @Override
    public void Clear() {

    }

    @Override
    public OpReqDefault ParsingJson(String json) {
        return new OpReqDefault(json);
    }
}
