/*
 * A plain holder for one purchase request. Each field is filled through its own setter, and unset
 * fields keep Java defaults: 0 for the numbers and null for the text. The numeric fields are
 * independent, so no setter derives one field from another or checks them against each other.
 */
package com.sky.framework.data;

/**
 * Purchase request parsed by PayOpReq. Only the product ID, extension and order ID are read back (by SDKLogic.pay).
 */
public class PayData {
    private int buyNum;//购买数量
    private String callBackUrl;//支付回调地址
    private String extension;//透传参数
    private String orderId;//订单号
    private String partyName;//帮派名称
    private int price;//单价
    private String productDesc;//商品描述
    private String productId;//商品Id
    private String productName;//商品名称
    private int remainCoinNum;//剩余货币
    /**
     * A long, unlike the other numbers, so a value past the int range is kept whole.
     */
    private long time;//下单时间
    /**
     * Stored as given, and nothing here checks that it equals price times buyNum: a price of 10
     * with a buyNum of 3 need not come with 30.
     */
    private int totalPrice;//总价
    /**
     * Text here, whereas UserData keeps vip as an int.
     */
    private String vip;//vip等级
    private int roleLevel;//角色等级
    private String roleId;//角色Id
    private String roleName;//角色名称
    private int power;//战力
    /**
     * Text here, whereas UserData keeps serverId as an int.
     */
    private String serverId;//服务器Id
    private String serverName;//服务器名称

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public void setCallBackUrl(String callBackUrl) {
        this.callBackUrl = callBackUrl;
    }

    /**
     * Getters exist only for extension, orderId and productId, so the other fields can be written
     * but not read back through this class.
     */
    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRemainCoinNum(int remainCoinNum) {
        this.remainCoinNum = remainCoinNum;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }
}
