/*
 * Holds a vote card's id, title and time strings beside the inherited conversation fields.
 */
package com.fenvovio.im.util.message;

/**
 * 实名投票卡片。
 */
public class RealNameVoteMessageContent extends IDevoteMessageContent {

    private String id;
    private String title;
    /**
     * time is text, so no date parsing happens when it is set or read.
     */
    private String time;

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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
