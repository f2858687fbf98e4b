/*
 * Holds one circle as parsed from the server and shown by SuperCircleAdapter: a name, an id, an
 * avatar path, three counts and two int flags. The adapter treats isFocus 1 as followed and
 * isEstate 0 as the case that shows its source label.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_03_more_circle.bean;

public class SuperCircle {

    private String name;
    /**
     * 圈id
     */
    private String circleId;
    /**
     * 圈头像
     */
    private String avatarUri;
    /**
     * The adapter prints these three counts without formatting in its summary line.
     */
    private int fansNum;
    private int topicNum;
    private int viewNum;
    /**
     * 是否关注
     */
    private int isFocus;
    /**
     * 是否来自局部圈
     */
    private int isEstate;

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public String getAvatarUri() {
        return avatarUri;
    }

    public void setAvatarUri(String avatarUri) {
        this.avatarUri = avatarUri;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public int getTopicNum() {
        return topicNum;
    }

    public void setTopicNum(int topicNum) {
        this.topicNum = topicNum;
    }

    public int getViewNum() {
        return viewNum;
    }

    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }

    public int getIsFocus() {
        return isFocus;
    }

    /**
     * The adapter's changeUI calls this with 1 so that the row's next bind shows it as followed.
     */
    public void setIsFocus(int isFocus) {
        this.isFocus = isFocus;
    }

    public int getIsEstate() {
        return isEstate;
    }

    public void setIsEstate(int isEstate) {
        this.isEstate = isEstate;
    }
}
