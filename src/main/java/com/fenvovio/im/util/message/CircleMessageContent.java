/*
 * Carries a circle card's id, title, text and pic strings plus the inherited conversation fields.
 * Each accessor reads or writes one field directly, so nothing keeps the fields consistent with
 * each other.
 */
package com.fenvovio.im.util.message;

/**
 * 圈子卡片。
 */
public class CircleMessageContent extends IDevoteMessageContent {

    private String id;
    private String title;
    private String text;
    /**
     * pic is a plain string; no format is checked when it is set.
     */
    private String pic;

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

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
