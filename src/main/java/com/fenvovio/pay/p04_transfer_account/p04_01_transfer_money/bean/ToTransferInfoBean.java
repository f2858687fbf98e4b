/*
 * Read-only holder for the payee shown before a transfer; the real-name mark is an int code, not a
 * boolean.
 */
package com.fenvovio.pay.p04_transfer_account.p04_01_transfer_money.bean;

/**
 * 收款人信息: 昵称、头像、等级和是否实名.
 */
public class ToTransferInfoBean {

    private String nickName;
    private String avatarUri;
    private int rank;
    private int isRealName;

    public String getNickName() {
        return nickName;
    }

    public String getAvatarUri() {
        return avatarUri;
    }

    public int getRank() {
        return rank;
    }

    public int getIsRealName() {
        return isRealName;
    }
}
