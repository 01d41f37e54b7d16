package com.sky.framework.data;

/**
 * One entry of the balances list in SubmitOpReq; every value is kept as text.
 */
public class UserBalanceData {
    private String balanceId;//货币Id
    private String balanceName;//货币名称
    private String balanceNum;//货币数量

    public void setBalanceId(String balanceId) {
        this.balanceId = balanceId;
    }

    public void setBalanceName(String balanceName) {
        this.balanceName = balanceName;
    }

    public void setBalanceNum(String balanceNum) {
        this.balanceNum = balanceNum;
    }
}
