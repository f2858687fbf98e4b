/*
 * Holds a cooperation card's id, title and des strings plus the inherited conversation fields;
 * each setter stores its value unchanged, and unset fields stay null.
 */
package com.fenvovio.im.util.message;

/**
 * 相邻合作卡片。
 */
public class NeighborhoodCooperationMessageContent extends IDevoteMessageContent {

    private String id;
    private String title;
    private String des;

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
}
