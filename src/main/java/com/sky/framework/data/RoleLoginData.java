package com.sky.framework.data;

/**
 * Role login parsed by RoleLoginOpReq; both values are text, null until set.
 */
public class RoleLoginData {
    private String roleId;//角色Id
    private String serverId;//服务器Id

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }
}
