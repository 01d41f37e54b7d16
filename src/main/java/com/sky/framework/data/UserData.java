/*
 * Holds one role snapshot with two nested lists. Fields are filled through setters and keep Java
 * defaults until then: 0 for numbers and null for text and lists. Getters exist only for dataType,
 * serverId, roleId, roleName and locale, so those are the only values callers can read back.
 */
package com.sky.framework.data;

import java.util.List;

/**
 * Role data parsed by SubmitOpReq. serverId and vip are numbers here. locale has no setter, so
 * getLocale() stays null and SDKLogic.submitData stores "" for it.
 */
public class UserData {
    /**
     * Read back by getDataType. When no setter ran it reads 0, which cannot be told apart from an
     * explicit 0.
     */
    private int dataType;//数据类型
    /**
     * An int, so a server ID that is not a whole number within int range cannot be stored here.
     */
    private int serverId;//服务器Id
    private String serverName;//服务器名称
    private String roleId;//角色Id
    private String roleName;//角色名称
    private int roleLevel;//角色等级
    /**
     * The profession has both an int ID and a text name, set separately, and nothing ties one to
     * the other.
     */
    private int professionId;//职业Id
    private String profession;//职业名称
    private int power;//战力
    /**
     * Kept as an int, while PayData keeps vip as text, so the same value takes two types across
     * the two requests.
     */
    private int vip;//vip等级
    private String roleGender;//角色性别
    private int payTotal;//累计充值
    private int remainCoinNum;//剩余货币
    private int partyId;//帮派Id
    private String partyName;//帮派名称
    private int partyRoleId;//帮派职位Id
    private String partyRoleName;//帮派职位名称
    /**
     * The passed list itself is assigned, so setting null leaves the field null rather than empty,
     * unlike PriceListData's list, which starts empty.
     */
    private List<UserBalanceData> balancesConfigs;//货币列表
    /**
     * As with balancesConfigs, the caller's own list is kept, so later changes the caller makes to
     * it show here.
     */
    private List<UserFriendData> friendConfigs;//好友列表
    /**
     * The underscored names carry into their setters, such as setTask_id and setHonor_name.
     */
    private int task_id;//任务Id
    private String task_name;//任务名称
    private int task_status;//任务状态
    private int honor_id;//荣誉Id
    private String honor_name;//荣誉名称
    private String locale;//地区

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public int getServerId() {
        return serverId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setProfessionId(int professionId) {
        this.professionId = professionId;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public void setRoleGender(String roleGender) {
        this.roleGender = roleGender;
    }

    public void setPayTotal(int payTotal) {
        this.payTotal = payTotal;
    }

    public void setRemainCoinNum(int remainCoinNum) {
        this.remainCoinNum = remainCoinNum;
    }

    public void setPartyId(int partyId) {
        this.partyId = partyId;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public void setPartyRoleId(int partyRoleId) {
        this.partyRoleId = partyRoleId;
    }

    public void setPartyRoleName(String partyRoleName) {
        this.partyRoleName = partyRoleName;
    }

    public void setBalancesConfigs(List<UserBalanceData> balancesConfigs) {
        this.balancesConfigs = balancesConfigs;
    }

    public void setFriendConfigs(List<UserFriendData> friendConfigs) {
        this.friendConfigs = friendConfigs;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

    public void setTask_name(String task_name) {
        this.task_name = task_name;
    }

    public void setTask_status(int task_status) {
        this.task_status = task_status;
    }

    public void setHonor_id(int honor_id) {
        this.honor_id = honor_id;
    }

    public void setHonor_name(String honor_name) {
        this.honor_name = honor_name;
    }

    public String getLocale() {
        return locale;
    }
}
