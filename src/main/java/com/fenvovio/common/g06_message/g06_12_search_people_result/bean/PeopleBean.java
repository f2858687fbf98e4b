/*
 * Holds one search hit's id, nickname, avatar, phone number and focusType. Only focusType has a
 * setter, so a result row can change it in place while the other fields stay as filled.
 */
package com.fenvovio.common.g06_message.g06_12_search_people_result.bean;

/**
 * One user found by a search for a phone number or nickname.
 */
public class PeopleBean {
    private String userId;
    private String nickName;
    private String avatarUri;
    private String tel;
    private int focusType;

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatarUri() {
        return avatarUri;
    }

    public String getTel() {
        return tel;
    }

    public int getFocusType() {
        return focusType;
    }

    public void setFocusType(int focusType) {
        this.focusType = focusType;
    }
}
