/*
 * Reports a role login to FireManager and confirms it to the caller. ParsingJson builds a
 * RoleLoginOpReq from JSON. Handle takes the role data from that request and passes the role id
 * and server id, with the context stored at construction, to FireManager. It then sends an OK
 * RoleLogin response as JSON through NotificationManager.
 */
package com.sky.framework.op;

import android.app.Activity;
import android.content.Context;

import com.sky.fire.FireManager;
import com.sky.framework.NotificationManager;
import com.sky.framework.data.RoleLoginData;
import com.sky.framework.def.DefOperateResultType;
import com.sky.framework.def.DefOperateType;
import com.sky.framework.logic.AbsLogic;
import com.sky.framework.op.msg.OpRespDefault;
import com.sky.framework.op.msg.RoleLoginOpReq;

public class RoleLoginOp implements IOp<RoleLoginOpReq, OpRespDefault> {
    protected AbsLogic sdk;
    protected Context context;

    public RoleLoginOp(AbsLogic sdk, Context context) {
        this.sdk = sdk;
        this.context = context;
    }

    @Override
    public void Handle(Activity act, RoleLoginOpReq req) {
        RoleLoginData roleLoginData = req.getRoleLoginData();
        // Without role data, nothing is reported to FireManager and no response of any kind is
        // sent back.
        if (roleLoginData == null)
            return;

        FireManager.getInstance().roleLogin(context, roleLoginData.getRoleId(), roleLoginData.getServerId());
        Callback(new OpRespDefault(DefOperateType.RoleLogin, DefOperateResultType.OK));
    }

    @Override
    public void Callback(OpRespDefault res) {
        NotificationManager.getInstance().SendMsg(res.toJson());
    }

    @Override
    public RoleLoginOpReq ParsingJson(String json) {
        return new RoleLoginOpReq(json);
    }

    @Override
    public void Clear() {}
}
