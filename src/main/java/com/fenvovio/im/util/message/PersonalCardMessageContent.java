/*
 * Carries a personal card with the user's id, name and portrait strings, next to the inherited
 * conversation fields. Unset fields stay null.
 */
package com.fenvovio.im.util.message;

/**
 * 名片。
 */
public class PersonalCardMessageContent extends IDevoteMessageContent {

    private String userId;
    private String userName;
    /**
     * portrait is stored as given, with no check on its form.
     */
    private String portrait;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }
}
