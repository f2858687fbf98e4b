package com.fenvovio.common.g06_message.g06_05_address_book.bean;

/**
 * 通讯录: one friend, sorted and indexed by the pinyin of the name.
 */
public class AddressBookBean {
    private String userId;
    private String nickName;
    private String avatarUri;
    private String pinyin;

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatarUri() {
        return avatarUri;
    }

    public String getPinyin() {
        return pinyin;
    }

    /**
     * The index letter: the pinyin's first letter in upper case, "#" for anything else (also for
     * the address book's first row, which has no name).
     */
    public String getSection() {
        if (pinyin == null || pinyin.isEmpty()) {
            return "#";
        }
        char c = pinyin.charAt(0);
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            return String.valueOf(c).toUpperCase();
        }
        return "#";
    }
}
