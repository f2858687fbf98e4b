/*
 * Holds one account row from the server plus a local selection flag, and reduces its pinyin to a
 * single index letter used for sorting and grouping. Both setPinyin and getPinyin pass the value
 * through convert, so a stored letter comes back unchanged and '#' stays '#'.
 */
package com.fenvovio.common.g06_message.g06_10_create_group.bean;

import android.support.annotation.NonNull;

import java.util.regex.Pattern;

/**
 * 账号实体
 */

public class AccountBean implements Comparable<AccountBean> {

    private String avatarUri;
    private String pinyin;
    private String nickName;
    private String userId;
    /**
     * isJoin() reads this as true only for exactly 1.
     */
    private int isJoin; //0.未加入 ，1.已加入
    private boolean checked = false;

    /**
     * Returns the first character upper-cased when it is an ASCII letter, and '#' otherwise; null
     * or blank input also gives '#'. Example: 'zhang' gives 'Z' and '3d' gives '#'.
     */
    private String convert(String param) {
        if (param != null && !param.trim().isEmpty()) {
            String str = param.substring(0, 1);
            String regex = "^[A-Za-z]+$";
            if (Pattern.compile(regex).matcher(str).matches()) {
                return param.substring(0, 1).toUpperCase();
            }
        }
        return "#";
    }

    public String getAvatarUri() {
        return avatarUri;
    }


    public int getIsJoin() {
        return isJoin;
    }

    public boolean isJoin() {
        return isJoin == 1;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPinyin() {
        // Converting on read too means the result is always one upper-case letter or '#', whatever
        // the field holds.
        return convert(pinyin);
    }

    public String getUserId() {
        return userId;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setAvatarUri(String avatarUri) {
        this.avatarUri = avatarUri;
    }

    public void setIsJoin(int isJoin) {
        this.isJoin = isJoin;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = convert(pinyin);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "AccountBean{" +
                "avatarUri='" + avatarUri + '\'' +
                ", pinyin='" + pinyin + '\'' +
                ", nickName='" + nickName + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }

    @Override
    public int compareTo(@NonNull AccountBean o) {
        // Compares the stored pinyin field rather than getPinyin(); after setPinyin this field is
        // the index letter, so sorting orders accounts by that letter.
        return pinyin.compareTo(o.pinyin);
    }
}
