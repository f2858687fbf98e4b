/*
 * Carries another user's profile fields, parsed from the getUserInfo response in
 * OtherPersonalHomePageModel and passed unchanged to the view's getData(UserInfoBean). Each field
 * is a plain value with a matching getter and setter and no checks, so any number, negative value
 * or null String is stored as given. Unset int fields read 0 and unset String fields read null.
 */
package com.fenvovio.common.g14_other_personal_page.g14_01_personal_home_page.bean;

public class UserInfoBean {

    /**
     * The int fields start at 0 and keep it until their setter runs, so a 0 read here may mean the
     * value was never set.
     */
    private int fanCount;
    private int certificationInfo;
    /**
     * isPassword is an int, not a boolean, so callers compare it with a number rather than test it
     * directly; isHaveGoods below is the same.
     */
    private int isPassword;
    /**
     * The String fields start as null, so a caller that reads nickname, imageUrl or any of the
     * others before they are set must handle null.
     */
    private String liveType;
    private String imageUrl;
    private String nickname;
    private String signingMessages;
    private int rank;
    private int attentionCount;
    private String communityName;
    private String coverPic;
    private int redFlowerNum;
    /**
     * floor is kept as a String rather than a number, so it is stored and shown exactly as given
     * and no arithmetic is done on it.
     */
    private String floor;
    private int focusType;
    private int isHaveGoods;
    /**
     * shopId is also a String, and an unset value is null rather than an empty string.
     */
    private String shopId;

    public int getAttentionCount() {
        return attentionCount;
    }

    public int getCertificationInfo() {
        return certificationInfo;
    }

    public String getCommunityName() {
        return communityName;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public int getFanCount() {
        return fanCount;
    }

    public String getFloor() {
        return floor;
    }

    public int getFocusType() {
        return focusType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getIsHaveGoods() {
        return isHaveGoods;
    }

    public int getIsPassword() {
        return isPassword;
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

    public String getShopId() {
        return shopId;
    }

    public String getSigningMessages() {
        return signingMessages;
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

    public void setFocusType(int focusType) {
        this.focusType = focusType;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsHaveGoods(int isHaveGoods) {
        this.isHaveGoods = isHaveGoods;
    }

    public void setIsPassword(int isPassword) {
        this.isPassword = isPassword;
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

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setSigningMessages(String signingMessages) {
        this.signingMessages = signingMessages;
    }

    /**
     * Lists every field in declaration order; String values are wrapped in single quotes, and a
     * null one prints as the word null inside them.
     */
    @Override
    public String toString() {
        return "UserInfoBean{" +
                "fanCount=" + fanCount +
                ", certificationInfo=" + certificationInfo +
                ", isPassword=" + isPassword +
                ", liveType='" + liveType + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", nickname='" + nickname + '\'' +
                ", signingMessages='" + signingMessages + '\'' +
                ", rank=" + rank +
                ", attentionCount=" + attentionCount +
                ", communityName='" + communityName + '\'' +
                ", coverPic='" + coverPic + '\'' +
                ", redFlowerNum=" + redFlowerNum +
                ", floor='" + floor + '\'' +
                ", focusType=" + focusType +
                ", isHaveGoods=" + isHaveGoods +
                ", shopId='" + shopId + '\'' +
                '}';
    }
}
