/*
 * Holds the withdrawal response and turns its codes into checks and user-facing messages.
 */
package com.fenvovio.pay.p02_wallet.p02_13_withdrawal.bean;

import android.text.TextUtils;

public class WithdrawalBean {
    private int isRight;//密码结果，0-正确，1-错误次数减1或者被锁定
    private int isRealName; //是否是实名认证，1-已实名，0-未实名
    private int overNum; //当isRight=1时，如果overNum值大于0，则说明还可以输入overNum次，如果说等于0，则说明本日不可以输入
    private String orderId; //提交成功后，返回订单ID
    public int getIsRight() {
        return isRight;
    }

    public void setIsRight(int isRight) {
        this.isRight = isRight;
    }

    public int getIsRealName() {
        return isRealName;
    }

    public void setIsRealName(int isRealName) {
        this.isRealName = isRealName;
    }

    public int getOverNum() {
        return overNum;
    }

    public void setOverNum(int overNum) {
        this.overNum = overNum;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
    public boolean canReInputPwd(){
        return overNum>0;
    }
    public boolean isPwdRight(){
        return isRight==0;
    }
    public boolean isCert(){
        return isRealName==1;
    }
    /**
     * An overNum at or below zero gives the locked message; otherwise the count is inlined, e.g.
     * an overNum of 2 gives the message ending in 2次.
     */
    public String getWaringText(){
        if(overNum<=0){
            return "支付密码已被锁定，请您次日再重试";
        }else{
            return "支付密码不正确，您还可以输入"+overNum+"次";
        }
    }

    public String getCertText(){
        return "您的账户存在安全风险，为保障钱款安全，请先实名认证";
    }

    /**
     * Success needs both a correct password code (isRight 0) and a non-empty orderId, so a right
     * password with no order id still counts as failure.
     */
    public boolean successful(){
        return isPwdRight()&& !TextUtils.isEmpty(getOrderId());
    }
}
