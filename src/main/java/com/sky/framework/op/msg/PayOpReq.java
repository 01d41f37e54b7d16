/*
 * Parses a pay request into a PayData: order, product, price and count keys, plus the role and
 * server keys, along with the integer "type". The raw string is kept and returned by toJson
 * unchanged.
 */
package com.sky.framework.op.msg;

import com.sky.framework.data.PayData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * PayOpReq.java
 *
 */
public class PayOpReq extends OpReqDefault {

    protected PayData payData;

    public PayOpReq(String os) {
        super();
        this.originalStr = os;
        try {
            JSONObject jsonObject = new JSONObject(os);
            this.type  = jsonObject.getInt("type");

            // Every key below is required, and they are read in this order; the first missing key
            // or wrong type throws, prints the stack trace and leaves the later setters, including
            // setTime, uncalled. payData is null only if the JSON or "type" failed.
            payData = new PayData();
            payData.setBuyNum(jsonObject.getInt("buyNum"));
            payData.setCallBackUrl(jsonObject.getString("callBackUrl"));
            payData.setExtension(jsonObject.getString("extension"));
            payData.setOrderId(jsonObject.getString("orderId"));
            payData.setPartyName(jsonObject.getString("partyName"));
            payData.setPrice(jsonObject.getInt("price"));
            payData.setProductDesc(jsonObject.getString("productDesc"));
            payData.setProductId(jsonObject.getString("productId"));
            payData.setProductName(jsonObject.getString("productName"));
            payData.setRemainCoinNum(jsonObject.getInt("remainCoinNum"));
            // The time is not read from the request; it is the local clock in milliseconds at the
            // moment of parsing.
            payData.setTime(System.currentTimeMillis());
            payData.setTotalPrice(jsonObject.getInt("totalPrice"));
            payData.setVip(jsonObject.getString("vip"));

            payData.setRoleLevel(jsonObject.getInt("roleLevel"));
            payData.setRoleId(jsonObject.getString("roleId"));
            payData.setRoleName(jsonObject.getString("roleName"));
            payData.setPower(jsonObject.getInt("power"));
            payData.setServerId(jsonObject.getString("serverId"));
            payData.setServerName(jsonObject.getString("serverName"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public String toJson() {
        return this.originalStr;
    }

    /**
     * @return 返回 payData
     */
    public PayData getPayData() {
        return payData;
    }
}
