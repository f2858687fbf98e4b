/*
 * Holds one phone contact's name, its pinyin and number, together with the matching user's id,
 * nickname and avatar. focusType is the only field with a setter, so it alone can change after the
 * entry is filled.
 */
package com.fenvovio.common.g06_message.g06_11_phone_contacts.bean;

/**
 * One phone contact: isRegister 1 when the number belongs to a user, focusType 1 when the user is followed.
 */
public class ContactsBean {
    private String phoneName;
    /**
     * This is the field the phone-contacts SectionItemDecoration reads to pick each row's letter
     * header.
     */
    private String phoneNamePY;
    private String phone;
    private int isRegister;
    private String userId;
    private String nickName;
    private String avatarUri;
    private int focusType;

    public String getPhoneName() {
        return phoneName;
    }

    public String getPhoneNamePY() {
        return phoneNamePY;
    }

    public String getPhone() {
        return phone;
    }

    public int getIsRegister() {
        return isRegister;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatarUri() {
        return avatarUri;
    }

    public int getFocusType() {
        return focusType;
    }

    public void setFocusType(int focusType) {
        this.focusType = focusType;
    }
}
