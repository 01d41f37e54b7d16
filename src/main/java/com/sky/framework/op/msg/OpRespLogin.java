/*
 * Reply to a login request; toJson always writes type and stat, and on success adds the
 * LoginData's userID, extension, unityext and password as top-level keys.
 */
package com.sky.framework.op.msg;

import com.sky.framework.data.LoginData;
import com.sky.framework.def.DefOperateResultType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * OpRespLogin.java
 *
 */
public class OpRespLogin extends OpRespDefault {
    private LoginData loginData;

    public OpRespLogin(int type, int stat, LoginData loginData) {
        super(type, stat);
        this.loginData = loginData;
    }

    @Override
    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", this.type);
            jsonObject.put("stat", this.stat);
            // The login keys appear only when stat equals DefOperateResultType.OK and loginData is
            // non-null; any other stat gives just type and stat. A getter that returns null drops
            // its key, because put with a null value stores nothing.
            if (this.stat == DefOperateResultType.OK && this.loginData != null) {
                jsonObject.put("userID", this.loginData.getUserID());
                jsonObject.put("extension", this.loginData.getExtension());
                jsonObject.put("unityext", this.loginData.getUnityext());
                jsonObject.put("password", this.loginData.getPassword());
            }
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @return the loginData
     */
    public LoginData getLoginData() {
        return loginData;
    }
}
