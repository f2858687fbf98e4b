/*
 * Carries a membership card's id, title, des and imageUrl as plain get/set strings on
 * IDevoteMessageContent, each null until its setter runs.
 */
package com.fenvovio.im.util.message;

/**
 * 会员卡卡片。
 */
public class VipCardMessageContent extends IDevoteMessageContent {

    private String id;
    private String title;
    private String des;
    private String imageUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
