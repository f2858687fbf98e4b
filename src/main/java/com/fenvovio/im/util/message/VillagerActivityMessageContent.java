/*
 * Carries a neighbourhood activity card's activityId, titleText, titleImgUrl, time and loc as
 * plain get/set strings on IDevoteMessageContent, with no checks on any of them.
 */
package com.fenvovio.im.util.message;

/**
 * 邻里社活动卡片。
 */
public class VillagerActivityMessageContent extends IDevoteMessageContent {

    private String activityId;
    private String titleText;
    private String titleImgUrl;
    /**
     * Kept as free text rather than a date type, so whatever format the sender uses is stored as
     * given and never parsed here.
     */
    private String time;
    private String loc;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getLoc() {
        return loc;
    }

    public void setLoc(String loc) {
        this.loc = loc;
    }
}
