/*
 * Holds account details as plain values: two int flags for pay password and real name, and balance
 * record and limits kept as strings. Getters and setters store and return values without checks.
 */
package com.fenvovio.common.g12_scanpay.g12_01_payment.bean;

public class OffBaseInfoBean {

    private String balanceRecord;
    private int isPayPwd;
    private int isRealName;
    /**
     * The three limits are stored as strings, so callers have to parse them before using them as
     * numbers.
     */
    private String maxMoney;
    private String maxNum;
    private String maxTransfer;

    public String getBalanceRecord() {
        return balanceRecord;
    }

    public int getIsPayPwd() {
        return isPayPwd;
    }

    public int getIsRealName() {
        return isRealName;
    }

    public String getMaxMoney() {
        return maxMoney;
    }

    public String getMaxNum() {
        return maxNum;
    }

    public String getMaxTransfer() {
        return maxTransfer;
    }

    public void setBalanceRecord(String balanceRecord) {
        this.balanceRecord = balanceRecord;
    }

    public void setIsPayPwd(int isPayPwd) {
        this.isPayPwd = isPayPwd;
    }

    public void setIsRealName(int isRealName) {
        this.isRealName = isRealName;
    }

    public void setMaxMoney(String maxMoney) {
        this.maxMoney = maxMoney;
    }

    public void setMaxNum(String maxNum) {
        this.maxNum = maxNum;
    }

    public void setMaxTransfer(String maxTransfer) {
        this.maxTransfer = maxTransfer;
    }
}
