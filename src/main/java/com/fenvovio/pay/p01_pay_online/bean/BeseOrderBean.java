/*
 * Holds the payment summary for one order. PayOnlineModel builds it from the getOrderBase response
 * text, and the presenter hands it on unchanged to the payment view. Balance and usable points are
 * doubles, the yes/no flags are ints, and the order amount stays a string. The accessors are plain
 * get/set pairs with no checks.
 */
package com.fenvovio.pay.p01_pay_online.bean;

/**
 *<p>订单信息bean</p>
 *
 */
public class BeseOrderBean {

    /**
     * balance : 0
     * canCoin : 1
     * coinPrice : 0
     * isPayPwd : 0
     * isRealName : 0
     * isReturnCoin : 0
     * orderPrice : 0.1
     */

    /*余额*/
    private double balance;
    /*可使用积分*/
    private double canCoin;
    /*是否使用积分抵扣*/
    private int coinPrice;
    /*是否设置支付密码*/
    private int isPayPwd;
    /*是否实名认证*/
    private int isRealName;
    /*本单是否返回贝壳*/
    private int isReturnCoin;
    /*订单支付金额*/
    private String orderPrice;

    public double getBalance() {
        return balance;
    }

    public double getCanCoin() {
        return canCoin;
    }

    public int getCoinPrice() {
        return coinPrice;
    }

    public int getIsPayPwd() {
        return isPayPwd;
    }

    public int getIsRealName() {
        return isRealName;
    }

    public int getIsReturnCoin() {
        return isReturnCoin;
    }

    /**
     * Returned as the text received; callers that need a number must parse it themselves.
     */
    public String getOrderPrice() {
        return orderPrice;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setCanCoin(double canCoin) {
        this.canCoin = canCoin;
    }

    public void setCoinPrice(int coinPrice) {
        this.coinPrice = coinPrice;
    }

    public void setIsPayPwd(int isPayPwd) {
        this.isPayPwd = isPayPwd;
    }

    public void setIsRealName(int isRealName) {
        this.isRealName = isRealName;
    }

    public void setIsReturnCoin(int isReturnCoin) {
        this.isReturnCoin = isReturnCoin;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }
}
