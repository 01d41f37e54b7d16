/*
 * Mutable holder of four strings describing a role and another role it is linked to. All four
 * start null, and even intimacy is kept as text rather than a number.
 */
package com.sky.framework.data;

public class UserFriendData {
    private String roleId;//角色Id
    private String intimacy;//亲密度
    private String nexusId;//关系id
    private String nexusName;//关系人名称

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getIntimacy() {
        return intimacy;
    }

    public void setIntimacy(String intimacy) {
        this.intimacy = intimacy;
    }

    public String getNexusId() {
        return nexusId;
    }

    public void setNexusId(String nexusId) {
        this.nexusId = nexusId;
    }

    public String getNexusName() {
        return nexusName;
    }

    public void setNexusName(String nexusName) {
        this.nexusName = nexusName;
    }
}
