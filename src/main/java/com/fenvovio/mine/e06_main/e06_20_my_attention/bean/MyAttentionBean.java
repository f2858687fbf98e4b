/*
 * Carries one followed user's display data and id for the attention list as plain fields, set and
 * read through accessors that do no validation. The model fills a list of these from the list
 * response through GsonUtils, and the activity reads them both to render rows and to pick the user
 * an unfollow targets.
 */
package com.fenvovio.mine.e06_main.e06_20_my_attention.bean;

public class MyAttentionBean {

    private int admireCount;
    private int attentionCount;
    private String avatarUri;
    private int fanCount;
    private String floor;
    private int focusType;
    /**
     * Inserted into the unfollow confirmation message.
     */
    private String nickName;
    /**
     * Sent as neighbourId in the unfollow request, and compared against each row when the success
     * callback removes that user.
     */
    private String otherUserId;
    private int rank;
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
