/*
 * Read-only result for the user's own code card: the code text plus nickname, avatar, rank,
 * isApprove flag and estate name. No setters exist, so every value stays as parsed.
 */
package com.fenvovio.neighborhoodlife.a13_my_code.bean;

import java.util.List;

/**
 * MyCodeBean: parsed from the server's answer with GsonUtils.
 */
public class MyCodeBean {
    private String QRcodeStr;
    private String avatarUri;
    private int rank;
    private String nickName;
    private int isApprove;
    private String estateName;

    public String getQRcodeStr() {
        return QRcodeStr;
    }

    public String getAvatarUri() {
        return avatarUri;
    }

    public int getRank() {
        return rank;
    }

    public String getNickName() {
        return nickName;
    }

    public int getIsApprove() {
        return isApprove;
    }

    public String getEstateName() {
        return estateName;
    }

}
