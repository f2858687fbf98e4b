/*
 * Carries the circle detail returned by the getPeopleInfo request: a name, an avatar URI and a
 * list of avatar URIs, three counters, and several integer flags. CircleDetailsModel fills it from
 * the reply JSON with GsonUtils, and the presenter hands it unchanged to the view's getPeopleInfo.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.bean;

import java.util.List;

/**
 * @描述: 圈子详情
 */
public class CircleInfo {
    private String circleName;
    private String circleAvatarUri;
    /**
     * The counters are primitive ints, so an unset count reads 0, never null.
     */
    private int focusNum;
    private int viewNum;
    private int talkNum;
    /**
     * The is* flags and innate are plain ints. Nothing in this class maps their values to
     * meanings, so callers compare the numbers themselves.
     */
    private int isFocus;
    private int isCirclePrimary;
    private int isManager;
    private int isCreateGroup;
    private int innate;
    /**
     * Unlike the int fields, this list is null until it is set, so check it before iterating.
     */
    private List<String> circleAvatarUriList;

    public String getCircleName() {
        return circleName;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public String getCircleAvatarUri() {
        return circleAvatarUri;
    }

    public void setCircleAvatarUri(String circleAvatarUri) {
        this.circleAvatarUri = circleAvatarUri;
    }

    public int getFocusNum() {
        return focusNum;
    }

    public void setFocusNum(int focusNum) {
        this.focusNum = focusNum;
    }

    public int getViewNum() {
        return viewNum;
    }

    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }

    public int getTalkNum() {
        return talkNum;
    }

    public void setTalkNum(int talkNum) {
        this.talkNum = talkNum;
    }

    public int getIsFocus() {
        return isFocus;
    }

    public void setIsFocus(int isFocus) {
        this.isFocus = isFocus;
    }

    public int getIsCirclePrimary() {
        return isCirclePrimary;
    }

    public void setIsCirclePrimary(int isCirclePrimary) {
        this.isCirclePrimary = isCirclePrimary;
    }

    public int getIsManager() {
        return isManager;
    }

    public void setIsManager(int isManager) {
        this.isManager = isManager;
    }

    public int getIsCreateGroup() {
        return isCreateGroup;
    }

    public void setIsCreateGroup(int isCreateGroup) {
        this.isCreateGroup = isCreateGroup;
    }

    public int getInnate() {
        return innate;
    }

    public void setInnate(int innate) {
        this.innate = innate;
    }

    public List<String> getCircleAvatarUriList() {
        return circleAvatarUriList;
    }

    public void setCircleAvatarUriList(List<String> circleAvatarUriList) {
        this.circleAvatarUriList = circleAvatarUriList;
    }
}
