/*
 * Asks the logic layer to show its floating button and reports whether that worked. Handle calls
 * sdk.showFloatView with the current activity. It then sends a ShowFloatView response through
 * NotificationManager as JSON.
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

/**
 * @Description 显示浮动按钮
 */
public class ShowFloatViewOp implements IOp<OpReqDefault, OpRespDefault> {
    protected AbsLogic sdk;
    protected Context context;

    public ShowFloatViewOp(AbsLogic sdk, Context context) {
        this.sdk = sdk;
        this.context = context;
    }

    @Override
    public void Handle(Activity act, OpReqDefault req) {
        boolean show = sdk.showFloatView(act);
        // The result starts as Fail and becomes OK only when showFloatView returns true, so a
        // false return reaches the caller as a failed ShowFloatView response.
        int res = DefOperateResultType.Fail;
        if (show)
            res = DefOperateResultType.OK;

        Callback(new OpRespDefault(DefOperateType.ShowFloatView, res));
    }

    @Override
    public void Callback(OpRespDefault res) {
        NotificationManager.getInstance().SendMsg(res.toJson());
    }

    @Override
    public OpReqDefault ParsingJson(String json) {
        return new OpReqDefault(json);
    }

    @Override
    public void Clear() {
    }

}
