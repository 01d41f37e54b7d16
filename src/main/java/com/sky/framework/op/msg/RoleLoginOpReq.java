/*
 * Parses a role-login request into its integer "type" and a RoleLoginData holding "roleId" and
 * "serverId", and keeps the raw string, which toJson returns as is.
 */
package com.sky.framework.op.msg;

import com.sky.framework.data.RoleLoginData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * RoleLoginOpReq.java
 *
 */
public class RoleLoginOpReq extends OpReqDefault {
    protected RoleLoginData roleLoginData;
    public RoleLoginOpReq(String os) {
        super();
        this.originalStr = os;
        // If "type" or the JSON itself fails, roleLoginData stays null; if "roleId" is missing,
        // the object exists but neither id is set, since parsing stops at the first missing key.
        try {
            JSONObject jsonObject = new JSONObject(os);
            this.type  = jsonObject.getInt("type");
            roleLoginData = new RoleLoginData();

            roleLoginData.setRoleId(jsonObject.getString("roleId"));
            roleLoginData.setServerId(jsonObject.getString("serverId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public String toJson() {
        return this.originalStr;
    }

    /**
     * @return 返回 roleLoginData
     */
    public RoleLoginData getRoleLoginData() {
        return roleLoginData;
    }
}
