/*
 * Holds the transfer parameters and balance info that TransferMoneyModel parses from the JSON of
 * the queryMyBalanceRecord response. The presenter then hands it unchanged to the view.
 */
package com.fenvovio.pay.p04_transfer_account.p04_01_transfer_money.bean;

public class TransferInfoBean {

    private String balanceRecord;
    /**
     * isPayPwd and isRealName are numeric flags taken as sent by the server. A key missing from
     * the response leaves them at 0.
     */
    private int isPayPwd;
    private int isRealName;
    /**
     * The limits are kept as the strings received, so callers must parse them before comparing
     * them with amounts.
     */
    private String maxMoney;
    private String maxNum;
    private String maxTransfer;

    public String getBalanceRecord() {
        return balanceRecord;
    }

    public void setBalanceRecord(String balanceRecord) {
        this.balanceRecord = balanceRecord;
    }

    public int getIsPayPwd() {
        return isPayPwd;
    }

    public void setIsPayPwd(int isPayPwd) {
        this.isPayPwd = isPayPwd;
    }

    public int getIsRealName() {
        return isRealName;
    }

    public void setIsRealName(int isRealName) {
        this.isRealName = isRealName;
    }

    public String getMaxMoney() {
        return maxMoney;
    }

    public void setMaxMoney(String maxMoney) {
        this.maxMoney = maxMoney;
    }

    public String getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(String maxNum) {
        this.maxNum = maxNum;
    }

    public String getMaxTransfer() {
        return maxTransfer;
    }

    public void setMaxTransfer(String maxTransfer) {
        this.maxTransfer = maxTransfer;
    }
}
