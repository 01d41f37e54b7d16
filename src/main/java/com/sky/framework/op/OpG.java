/*
 * Replays a cached GData to requesters. On each Callback it stores the response's GData, forwards
 * the response as JSON through the NotificationManager singleton and then initialises FireManager.
 * Handle sends nothing while the cache is empty, so until Callback has stored data, a request gets
 * no reply.
 */
package com.sky.framework.op;

import android.app.Activity;
import android.content.Context;

import com.sytevo.lantian.vhaiw.TLGameLevel;
import com.sky.fire.FireManager;
import com.sky.framework.NotificationManager;
import com.sky.framework.data.GData;
import com.sky.framework.def.DefOperateResultType;
import com.sky.framework.def.DefOperateType;
import com.sky.framework.logic.AbsLogic;
import com.sky.framework.op.msg.OpReqDefault;
import com.sky.framework.op.msg.OpRespG;
import com.sky.tools.LTool;

//(+|-10,1)
public class OpG implements IOp<OpReqDefault, OpRespG> {

    protected Context context;
    protected AbsLogic sdk;
    private GData gData;

    public OpG(AbsLogic sdk, Context context) {
        this.sdk = sdk;
        this.context = context;
    }

    @Override
    public void Handle(Activity activity, OpReqDefault dor) {
        if (gData != null) {
            Callback(new OpRespG(DefOperateType.GType, DefOperateResultType.OK, gData));
        }
    }

    @Override
    public void Callback(OpRespG respG) {
        //回调反馈..
        gData = respG.getGData();
        NotificationManager.getInstance().SendMsg(respG.toJson());
        boolean bIsHaNotOne;
        // The flag is true when there is no data or no Ha value. Otherwise it is true unless Ha
        // equals the decimal string of LTool.GetInt(TLGameLevel.ONE). Because Handle replays
        // through Callback, each cached reply also runs FireManager.init again.
        if (gData == null || gData.getHa() == null) {
            bIsHaNotOne = true;
        } else {
            bIsHaNotOne = !gData.getHa().equals(String.valueOf(LTool.GetInt(TLGameLevel.ONE)));
        }
        FireManager.getInstance().init(context, bIsHaNotOne);
    }

    @Override
    public void Clear() {

    }

    @Override
    public OpReqDefault ParsingJson(String json) {
        return new OpReqDefault(json);
    }
}
