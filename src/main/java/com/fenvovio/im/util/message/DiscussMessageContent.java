/*
 * Holds the id, title text, title image address and end time of a discussion card, on top of the
 * inherited conversation fields. Unset fields stay null.
 */
package com.fenvovio.im.util.message;

/**
 * 相邻交流卡片。
 */
public class DiscussMessageContent extends IDevoteMessageContent {

    private String id;
    private String titleText;
    private String titleImgUrl;
    /**
     * endTime is a String, not a date type, so comparing or sorting by it is left to whoever reads
     * the card.
     */
    private String endTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitleText() {
        return titleText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public String getTitleImgUrl() {
        return titleImgUrl;
    }

    public void setTitleImgUrl(String titleImgUrl) {
        this.titleImgUrl = titleImgUrl;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
