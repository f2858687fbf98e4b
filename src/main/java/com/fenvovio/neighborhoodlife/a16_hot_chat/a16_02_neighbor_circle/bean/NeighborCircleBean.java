/*
 * Holds the fields of one neighbourhood circle as a plain get/set data object. These are its name,
 * one avatar URI plus a list of them, focus and talk counts, a group type and an attention value
 * kept as an int. No logic or validation runs here, and every setter stores its argument as given.
 */
package com.fenvovio.neighborhoodlife.a16_hot_chat.a16_02_neighbor_circle.bean;

import java.util.List;

public class NeighborCircleBean {

    private String circleAvatarUri;
    /**
     * The getter returns and the setter stores this list reference itself, so a caller that
     * changes the list also changes the bean.
     */
    private List<String> circleAvatarUriList;
    private String circleName;
    private int focusNum;
    private int groupType;
    /**
     * This is an int, not a boolean; what each value means is decided by the code that fills and
     * reads the bean.
     */
    private int isAttention;
    private int talkNum;

    public String getCircleAvatarUri() {
        return circleAvatarUri;
    }

    public List<String> getCircleAvatarUriList() {
        return circleAvatarUriList;
    }

    public String getCircleName() {
        return circleName;
    }

    public int getFocusNum() {
        return focusNum;
    }

    public int getGroupType() {
        return groupType;
    }

    public int getIsAttention() {
        return isAttention;
    }

    public int getTalkNum() {
        return talkNum;
    }

    public void setCircleAvatarUri(String circleAvatarUri) {
        this.circleAvatarUri = circleAvatarUri;
    }

    public void setCircleAvatarUriList(List<String> circleAvatarUriList) {
        this.circleAvatarUriList = circleAvatarUriList;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public void setFocusNum(int focusNum) {
        this.focusNum = focusNum;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }

    public void setTalkNum(int talkNum) {
        this.talkNum = talkNum;
    }

}
