/*
 * Holds the wallet data that SimpleBonusModel.getWalletInfo builds from the server reply with
 * GsonUtils.parserJsonToObject and the presenter passes to the view's backWalletInfo. The amount
 * and count limits are kept as strings as received; the password and real-name states are int
 * flags.
 */
package com.fenvovio.pay.p03_red_envelopes.p03_05_simple_bonus.bean;

public class WalletInfoBean {
    /**
     * "balanceRecord": 余额变动记录
     * "maxTransfer": 最大转账额度
     * "maxMoney": 单个红包最大额度
     * "maxNum": 单次红包个数限制
     * "isPayPwd": 是否绑定支付密码
     * "isRealName": 是否实名认证
     */

    private String balanceRecord;
    private String maxTransfer;
    private String maxMoney;
    private String maxNum;
    /**
     * The values these flags take are not set here; readers must compare them against what the
     * server sends.
     */
    private int isPayPwd;
    private int isRealName;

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
