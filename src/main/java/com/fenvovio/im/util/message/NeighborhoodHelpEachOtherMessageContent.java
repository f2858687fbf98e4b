/*
 * Carries a mutual-help card with id, title, des and an image address as strings, beside the
 * inherited conversation fields. Setters store values as given.
 */
package com.fenvovio.im.util.message;

/**
 * 相邻互助卡片。
 */
public class NeighborhoodHelpEachOtherMessageContent extends IDevoteMessageContent {

    private String id;
    private String title;
    private String des;
    /**
     * imgUrl is a plain string; its form is not checked here.
     */
    private String imgUrl;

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

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
