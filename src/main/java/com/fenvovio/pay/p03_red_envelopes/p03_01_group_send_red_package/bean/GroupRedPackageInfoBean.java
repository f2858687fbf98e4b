/*
 * Holds the data the group red packet screen is initialized with: the balance record text, the
 * group size and int flags and limits for pay password, real-name status, and the per-send maximum
 * amount and count. The model fills it from JSON through GsonUtils, then sets groupNum from a
 * second request before the presenter receives it.
 */
package com.fenvovio.pay.p03_red_envelopes.p03_01_group_send_red_package.bean;

@SuppressWarnings("unused")
public class GroupRedPackageInfoBean {
    /**
     * 余额红包记录
     */
    private String balanceRecord;
    /**
     * 群组群人数
     */
    private int groupNum;
    /**
     * 是否设置支付密码
     */
    private int isPayPwd;
    /**
     * 是否实名认证
     */
    private int isRealName;
    /**
     * 群组单次发送最大金额
     */
    private int maxMoney;
    /**
     * 群组单次发送最大个数
     */
    private int maxNum;

    public String getBalanceRecord() {
        return balanceRecord;
    }

    public int getGroupNum() {
        return groupNum;
    }

    public int getIsPayPwd() {
        return isPayPwd;
    }

    public int getIsRealName() {
        return isRealName;
    }

    public int getMaxMoney() {
        return maxMoney;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public void setBalanceRecord(String balanceRecord) {
        this.balanceRecord = balanceRecord;
    }

    /**
     * Called by the model with the member count from the group request, replacing whatever the
     * first response carried.
     */
    public void setGroupNum(int groupNum) {
        this.groupNum = groupNum;
    }

    public void setIsPayPwd(int isPayPwd) {
        this.isPayPwd = isPayPwd;
    }

    public void setIsRealName(int isRealName) {
        this.isRealName = isRealName;
    }

    public void setMaxMoney(int maxMoney) {
        this.maxMoney = maxMoney;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

}
