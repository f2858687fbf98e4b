/*
 * Holds two int values from a pay password check, isRight and overNum, behind plain getters and
 * setters that don't interpret them.
 */
package com.fenvovio.common.g12_scanpay.g12_01_payment.bean;

public class OffPayPwdBean {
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
