/*
 * Records a counted event twice: first with FireManager using the stored context, then with the
 * AbsLogic instance using the activity. Afterwards it reports an OK CountEvent response as JSON
 * through the NotificationManager singleton. The request JSON becomes an OpReqCountEvent whose
 * CountEventData supplies the type and content.
 */
package com.sky.framework.op;

import android.app.Activity;
import android.content.Context;

import com.sky.fire.FireManager;
import com.sky.framework.NotificationManager;
import com.sky.framework.data.CountEventData;
import com.sky.framework.def.DefOperateResultType;
import com.sky.framework.def.DefOperateType;
import com.sky.framework.logic.AbsLogic;
import com.sky.framework.op.msg.OpReqCountEvent;
import com.sky.framework.op.msg.OpRespDefault;

//类型(+|-8,1) -1:类型..
public class OpCountEvent implements IOp<OpReqCountEvent, OpRespDefault> {

    protected Context context;
    protected AbsLogic sdk;

    public OpCountEvent(AbsLogic sdk, Context context) {
        this.sdk = sdk;
        this.context = context;
    }

    @Override
    public void Handle(Activity activity, OpReqCountEvent dor) {
        CountEventData countEventData = dor.getCountEventData();
        // A request without CountEventData is dropped silently: neither recorder is called and no
        // response is sent.
        if (countEventData == null) {
            return;
        }
        //计数..
        FireManager.getInstance().record(context
                , countEventData.getEventType()
                , countEventData.getEventContent());
        // Runs after the FireManager record, so an exception there skips both this call and the OK
        // response.
        sdk.countEvent(activity, countEventData);
        //回调反馈..
        Callback(new OpRespDefault(DefOperateType.CountEvent, DefOperateResultType.OK));
    }

    @Override
    public void Callback(OpRespDefault respDefault)  {
        //回调反馈..
        NotificationManager.getInstance().SendMsg(respDefault.toJson());
    }

    @Override
    public void Clear() {

    }

    @Override
    public OpReqCountEvent ParsingJson(String json) {
        return new OpReqCountEvent(json);
    }
}
