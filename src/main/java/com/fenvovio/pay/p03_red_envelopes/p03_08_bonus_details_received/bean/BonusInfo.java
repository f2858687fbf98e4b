/*
 * Read-only holder for a received red packet. It has the same simple name as the sent-packet
 * BonusInfo in another package, so imports must pick the right one.
 */
package com.fenvovio.pay.p03_red_envelopes.p03_08_bonus_details_received.bean;

/**
 * 收到的单个红包详情: 发送人、祝福语和金额.
 */
public class BonusInfo {

    private String reAvatarUri;
    private String reNickName;
    private String text;
    private String redBagSum;

    public String getReAvatarUri() {
        return reAvatarUri;
    }

    public String getReNickName() {
        return reNickName;
    }

    public String getText() {
        return text;
    }

    public String getRedBagSum() {
        return redBagSum;
    }
}
