/*
 * Holds a user's profile as shown on the home page: cover and screenshot images, nickname,
 * community and floor, a posted message, and several counters. It is Serializable with no declared
 * serialVersionUID, so the runtime derives one from the class shape. Adding or removing a field
 * therefore makes previously serialized copies unreadable.
 */
package com.fenvovio.mine.e06_main.e06_01_main_home.bean;

import java.io.Serializable;

public class UserInfoBean implements Serializable {

    /**
     * 背景图
     */
    private String coverPic;
    /**
     * ，是否有截图地址，是的话返回
     */
    private String imageUrl;
    /**
     * 发表的话
     */
    private String signingMessages;
    /**
     * 小区名称
     */
    private String communityName;
    /**
     * 几楼几号
     */
    private String floor;
    /**
     * 昵称
     */
    private String nickname;
    /**
     * The int counts and flags below default to 0 when unset, and their setters accept any value,
     * including negatives.
     */
    private int fanCount;
    private int redFlowerNum;
    /**
     * An int code stored as received; this class gives its values no meaning.
     */
    private int certificationInfo;
    private int admireCount;
    private int attentionCount;
    /**
     * Stored as a string, while most status-like fields here are ints.
     */
    private String liveType;
    private int rank;
    /**
     * The only public field, and the only one without a getter or setter; code reads and writes it
     * directly.
     */
    public int isPassword;

    public int getAdmireCount() {
        return admireCount;
    }

    public int getAttentionCount() {
        return attentionCount;
    }

    public int getCertificationInfo() {
        return certificationInfo;
    }

    public String getCommunityName() {
        return communityName;
    }

    /**
     * Returns the stored value as is; it may be null when no cover is set.
     */
    public String getCoverPic() {
        return coverPic;
    }

    public int getFanCount() {
        return fanCount;
    }

    public String getFloor() {
        return floor;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLiveType() {
        return liveType;
    }

    public String getNickname() {
        return nickname;
    }

    public int getRank() {
        return rank;
    }

    public int getRedFlowerNum() {
        return redFlowerNum;
    }

    public String getSigningMessages() {
        return signingMessages;
    }

    public void setAdmireCount(int admireCount) {
        this.admireCount = admireCount;
    }

    public void setAttentionCount(int attentionCount) {
        this.attentionCount = attentionCount;
    }

    public void setCertificationInfo(int certificationInfo) {
        this.certificationInfo = certificationInfo;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public void setFanCount(int fanCount) {
        this.fanCount = fanCount;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setRedFlowerNum(int redFlowerNum) {
        this.redFlowerNum = redFlowerNum;
    }

    public void setSigningMessages(String signingMessages) {
        this.signingMessages = signingMessages;
    }
}
