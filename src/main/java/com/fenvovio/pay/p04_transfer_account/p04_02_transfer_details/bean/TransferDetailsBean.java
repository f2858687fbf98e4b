/*
 * Read-only holder for one transfer: the receiver's ID and nickname, the amount as a String,
 * creation and end times as longs, and the status and ownership codes.
 */
package com.fenvovio.pay.p04_transfer_account.p04_02_transfer_details.bean;

/**
 * 转账详情: revFlag 1 待收款 2 已收款 其他已退还; isOwn 1 为收款人自己.
 */
public class TransferDetailsBean {

    private String revUserId;
    private String bagMoney;
    private String nickName;
    /**
     * createTime and endTime are raw longs; their unit is not fixed by this class.
     */
    private long createTime;
    private long endTime;
    private int revFlag;
    private int isOwn;

    public String getRevUserId() {
        return revUserId;
    }

    public String getBagMoney() {
        return bagMoney;
    }

    public String getNickName() {
        return nickName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getRevFlag() {
        return revFlag;
    }

    public int getIsOwn() {
        return isOwn;
    }
}
