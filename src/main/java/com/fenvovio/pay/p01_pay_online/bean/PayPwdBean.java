/*
 * Result of a payment password check, parsed from the response in PayOnlineModel.checkPayPwd and
 * passed on to the view as two ints.
 */
package com.fenvovio.pay.p01_pay_online.bean;

public class PayPwdBean {

    /**
     * isRight : 0
     * overNum : 0
     */

    private int isRight;
    private int overNum;

    public int getIsRight() {
        return isRight;
    }

    public int getOverNum() {
        return overNum;
    }

    public void setIsRight(int isRight) {
        this.isRight = isRight;
    }

    public void setOverNum(int overNum) {
        this.overNum = overNum;
    }
}
