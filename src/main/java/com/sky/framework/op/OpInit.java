/*
 * Serves init requests from the InitData cached by the last Callback, and otherwise starts
 * initialisation through the AbsLogic instance. Callback stores each response's InitData and
 * forwards the response as JSON through the NotificationManager singleton. Repeated requests after
 * a successful init therefore reply at once without calling sdk.init.
 */
package com.sky.framework.op;

import android.app.Activity;
import android.content.Context;

import com.sky.framework.NotificationManager;
import com.sky.framework.data.InitData;
import com.sky.framework.def.DefOperateResultType;
import com.sky.framework.def.DefOperateType;
import com.sky.framework.logic.AbsLogic;
import com.sky.framework.op.msg.OpReqDefault;
import com.sky.framework.op.msg.OpRespInit;

//(+|-1,1) -1:初始化成功..
public class OpInit implements IOp<OpReqDefault, OpRespInit> {

    protected Context context;
    protected AbsLogic sdk;
    private InitData initData;

    public OpInit(AbsLogic sdk, Context context) {
        this.sdk = sdk;
        this.context = context;
    }

    @Override
    public void Handle(Activity activity, OpReqDefault dor) {
        if (initData != null) {
            Callback(new OpRespInit(DefOperateType.Init, DefOperateResultType.OK, initData));
            return;
        }
        sdk.init(activity);
    }

    @Override
    public void Callback(OpRespInit respInit) {
        //回调反馈..
        initData = respInit.getInitData();
        NotificationManager.getInstance().SendMsg(respInit.toJson());
    }

    /**
     * Leaves initData in place, so after Clear a request still gets the cached reply.
     */
    @Override
    public void Clear() {

    }

    @Override
    public OpReqDefault ParsingJson(String json) {
        return new OpReqDefault(json);
    }
}
