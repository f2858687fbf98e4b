/*
 * Holds one recommended user's id, nickname, avatar and rank through getters only; nothing here
 * assigns them, so unfilled fields read null or 0.
 */
package com.fenvovio.common.g06_message.g06_06_add_friends.bean;

/**
 * One user the add-friends screen recommends.
 */
public class RecommendFriendsBean {
    private String userId;
    private String nickName;
    private String avatarUri;
    private int rank;

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatarUri() {
        return avatarUri;
    }

    public int getRank() {
        return rank;
    }
}
