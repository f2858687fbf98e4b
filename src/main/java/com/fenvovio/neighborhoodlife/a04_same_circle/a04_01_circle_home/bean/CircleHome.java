/*
 * Describes one circle in the circle home list: its id, avatar path, name and an integer openType.
 * CircleHomeModel.getCircleList parses the success JSON into a list of these, and
 * CircleHomeView.getCircleList receives that list. The no-argument constructor leaves every field
 * at its default (null strings, openType 0), while the four-argument one sets all fields in
 * declaration order.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.bean;

/**
 * 圈子首页列表-邻区
 */
public class CircleHome {

    /*
    圈子ID
     */
    private String circleId;
    /*
    圈子封面图
     */
    private String circleAvatarUri;
    /*
    圈子名称
     */
    private String circleName;

    /*
    圈子当前状态
     */
    private int openType;

    public CircleHome() {
    }

    public CircleHome(String circleId, String circleAvatarUri, String circleName, int openType) {
        this.circleId = circleId;
        this.circleAvatarUri = circleAvatarUri;
        this.circleName = circleName;
        this.openType = openType;
    }

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public String getCircleAvatarUri() {
        return circleAvatarUri;
    }

    public void setCircleAvatarUri(String circleAvatarUri) {
        this.circleAvatarUri = circleAvatarUri;
    }

    public String getCircleName() {
        return circleName;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }
}
