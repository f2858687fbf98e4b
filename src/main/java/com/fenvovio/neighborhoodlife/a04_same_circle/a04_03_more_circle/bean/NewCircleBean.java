/*
 * Carries one newly created circle: its id, name, avatar, counters as text and a follow flag.
 * isFocus is the only field with a setter.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_03_more_circle.bean;

/**
 * 新建的圈子。
 */
public class NewCircleBean {

    private String circleId;
    /**
     * The circle's name is held in name, not circleName as in CircleBean.
     */
    private String name;
    private String avatarUri;
    private String fansNum;
    private String topicNum;
    private String viewNum;
    private String talkNum;
    /**
     * isFocus can be set on the item after a follow tap, so the list does not need a reload.
     */
    private int isFocus;

    public String getCircleId() {
        return circleId;
    }

    public String getName() {
        return name;
    }

    public String getAvatarUri() {
        return avatarUri;
    }

    public String getFansNum() {
        return fansNum;
    }

    public String getTopicNum() {
        return topicNum;
    }

    public String getViewNum() {
        return viewNum;
    }

    public String getTalkNum() {
        return talkNum;
    }

    public int getIsFocus() {
        return isFocus;
    }

    public void setIsFocus(int isFocus) {
        this.isFocus = isFocus;
    }
}
