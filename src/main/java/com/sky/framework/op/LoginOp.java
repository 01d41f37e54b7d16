/*
 * Serves login requests from a cached LoginData when there is one, and otherwise starts a login
 * through the AbsLogic instance. Callback caches the data from each response and forwards the
 * response as JSON to the NotificationManager singleton. Clear drops the cache, so the next Handle
 * goes back to the SDK.
 */
package com.sky.framework.op;

import android.app.Activity;
import android.content.Context;

import com.sky.framework.NotificationManager;
import com.sky.framework.data.LoginData;
import com.sky.framework.def.DefOperateResultType;
import com.sky.framework.def.DefOperateType;
import com.sky.framework.logic.AbsLogic;
import com.sky.framework.op.msg.OpReqDefault;
import com.sky.framework.op.msg.OpRespLogin;

//(+|-2,1) -1:登录成功..
public class LoginOp implements IOp<OpReqDefault, OpRespLogin> {

    protected Context context;
    protected AbsLogic sdk;
    private LoginData loginData;

    public LoginOp(AbsLogic sdk, Context context) {
        this.sdk = sdk;
        this.context = context;
    }

    @Override
    public void Handle(Activity activity, OpReqDefault dor) {
        if (loginData != null) {
            Callback(new OpRespLogin(DefOperateType.Login, DefOperateResultType.OK, loginData));
            return;
        }
        sdk.login(activity);
    }

    @Override
    public void Callback(OpRespLogin respLogin) {
        // Overwrites the cache even with null, so a response that carries no data makes the next
        // Handle call sdk.login again.
        loginData = respLogin.getLoginData();
        NotificationManager.getInstance().SendMsg(respLogin.toJson());
    }

    @Override
    public void Clear() {
        loginData = null;
    }

    @Override
    public OpReqDefault ParsingJson(String json) {
        return new OpReqDefault(json);
    }

    public LoginData getLoginData() {
        return loginData;
    }
}
