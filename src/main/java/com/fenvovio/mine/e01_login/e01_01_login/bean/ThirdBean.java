package com.fenvovio.mine.e01_login.e01_01_login.bean;

import java.io.Serializable;

/**
 * 三方账号信息 handed from the login screen to BindPhoneActivity as the "thirdbean" extra: the
 * screen title ("微信登录"/"QQ登录"), the platform's uid, type, nickname, gender and avatar url.
 */
public class ThirdBean implements Serializable {

    private String title;
    private String uid;
    private int type;
    private String name;
    private String gender;
    private String iconurl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getIconurl() {
        return iconurl;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }
}
