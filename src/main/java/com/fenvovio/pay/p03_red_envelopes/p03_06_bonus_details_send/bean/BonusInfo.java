/*
 * Read-only holder for one red packet the user sent: the sender's avatar, name, rank, title and
 * greeting, the claim flag, and a second set of re-prefixed fields that describe whoever received
 * it.
 */
package com.fenvovio.pay.p03_red_envelopes.p03_06_bonus_details_send.bean;

/**
 * 发出的单个红包详情: 发送人、领取状态(revFlag 0 未领取)和领取人.
 */
public class BonusInfo {

    private String avatarUri;
    private String nickName;
    private String text;
    private int rank;
    private int revFlag;
    private String content;
    /**
     * These re-prefixed fields describe the receiver, not the sender, and their content can only
     * be relied on once revFlag is no longer 0.
     */
    private String reAvatarUri;
    private String reNickName;
    /**
     * The time is a String in this class, unlike the long times used by the other wallet records.
     */
    private String time;
    private String redBagSum;
    private int reRank;

    public String getAvatarUri() {
        return avatarUri;
    }

    public String getNickName() {
        return nickName;
    }

    public String getText() {
        return text;
    }

    public int getRank() {
        return rank;
    }

    public int getRevFlag() {
        return revFlag;
    }

    public String getContent() {
        return content;
    }

    public String getReAvatarUri() {
        return reAvatarUri;
    }

    public String getReNickName() {
        return reNickName;
    }

    public String getTime() {
        return time;
    }

    public String getRedBagSum() {
        return redBagSum;
    }

    public int getReRank() {
        return reRank;
    }
}
