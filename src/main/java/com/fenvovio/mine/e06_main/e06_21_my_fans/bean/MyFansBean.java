/*
 * Holds one row of the fans list: the other user's id, nickname and avatar, their fan, following
 * and like counts, a rank and floor label, and the follow state between the current user and them.
 * MyFansModel fills a list of these from the fan-list response through
 * GsonUtils.parserJsonToListObjects. MyFansActivity reads otherUserId, nickName and focusType when
 * a row's button is tapped, and backFollow rewrites focusType in place after each follow response.
 */
package com.fenvovio.mine.e06_main.e06_21_my_fans.bean;

public class MyFansBean {

    /**
     * 楼牌数
     */
    private int rank;
    /**
     * 楼层号（社区）
     */
    private String floor;
    /**
     * 粉丝数
     */
    private int fanCount;
    /**
     * 关注数
     */
    private int attentionCount;
    /**
     * 获赞数
     */
    private int admireCount;
    /**
     * 头像uri
     */
    private String avatarUri;
    /**
     * 其他人id
     */
    private String otherUserId;
    /**
     * 昵称
     */
    private String nickName;
    /**
     * 关注类型0没关注，1互相关注，2已关注
     */
    private int focusType;

    public int getAdmireCount() {
        return admireCount;
    }

    public int getAttentionCount() {
        return attentionCount;
    }

    public String getAvatarUri() {
        return avatarUri;
    }

    public int getFanCount() {
        return fanCount;
    }

    public String getFloor() {
        return floor;
    }

    /**
     * MyFansActivity branches on this value: zero sends the follow request at once, and any
     * nonzero value asks for confirmation first.
     */
    public int getFocusType() {
        return focusType;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOtherUserId() {
        return otherUserId;
    }

    public int getRank() {
        return rank;
    }

    public void setAdmireCount(int admireCount) {
        this.admireCount = admireCount;
    }

    public void setAttentionCount(int attentionCount) {
        this.attentionCount = attentionCount;
    }

    public void setAvatarUri(String avatarUri) {
        this.avatarUri = avatarUri;
    }

    public void setFanCount(int fanCount) {
        this.fanCount = fanCount;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    /**
     * Called by MyFansActivity.backFollow with the response's attentionStatus, so after a tap the
     * row holds whatever state the server returned rather than a locally flipped value.
     */
    public void setFocusType(int focusType) {
        this.focusType = focusType;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOtherUserId(String otherUserId) {
        this.otherUserId = otherUserId;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
}
