/*
 * Carries the detail of one view. PointDetailsModel.viewDetails parses it from the server JSON
 * with GsonUtils and passes it to PointDetailsView.viewDetails. The class only stores values:
 * every getter returns its field as set, and no field is checked or derived from another, so any
 * rule about which values go together lives in the code that reads them. Fields that the reply
 * leaves out stay at Java defaults: null for the strings and the list, and 0 for the numbers.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_09_point_details.bean;

import java.util.List;

/**
 * 观点详情 Bean
 *
 */

public class Point {

    private String avatarUri;
    private String building;
    private String circleId;
    private String circleName;
    /**
     * Kept as a long, so a numeric time from the server that is too large for an int is not cut
     * short.
     */
    private long createTime;
    private String createUserId;
    private int criticNum;
    private int fansNum;
    private int focusNum;
    private String fromName;
    private int isCirclePrimary;
    /**
     * Unlike the int flags beside it, this one is text, so a caller compares it with
     * "1".equals(getIsManager()), which also copes with null, rather than with ==.
     */
    private String isManager;              //1代表是圈主或是管理员    0代表不是
    private int isOperate;
    private int isOperateVal;
    private int isPoster;
    private int link;
    private int ng;
    private String nickName;
    private int ok;
    private int rank;
    private String title;
    /**
     * Stays null when the reply has no such array, so readers check for null before iterating.
     */
    private List<String> avatarUriList;

    public String getAvatarUri() {
        return avatarUri;
    }

    public void setAvatarUri(String avatarUri) {
        this.avatarUri = avatarUri;
    }

    public int getCriticNum() {
        return criticNum;
    }

    public void setCriticNum(int criticNum) {
        this.criticNum = criticNum;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getLink() {
        return link;
    }

    public void setLink(int link) {
        this.link = link;
    }

    public int getIsPoster() {
        return isPoster;
    }

    public void setIsPoster(int isPoster) {
        this.isPoster = isPoster;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBuilding() {
        return building;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public int getFocusNum() {
        return focusNum;
    }

    public void setFocusNum(int focusNum) {
        this.focusNum = focusNum;
    }

    public int getIsOperate() {
        return isOperate;
    }

    public void setIsOperate(int isOperate) {
        this.isOperate = isOperate;
    }

    public int getIsOperateVal() {
        return isOperateVal;
    }

    public void setIsOperateVal(int isOperateVal) {
        this.isOperateVal = isOperateVal;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getIsCirclePrimary() {
        return isCirclePrimary;
    }

    public void setIsCirclePrimary(int isCirclePrimary) {
        this.isCirclePrimary = isCirclePrimary;
    }

    public int getNg() {
        return ng;
    }

    public void setNg(int ng) {
        this.ng = ng;
    }

    /**
     * Returns the raw text, which is null when the reply has no such key.
     */
    public String getIsManager() {
        return isManager;
    }

    public void setIsManager(String isManager) {
        this.isManager = isManager;
    }

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public int getOk() {
        return ok;
    }

    public void setOk(int ok) {
        this.ok = ok;
    }

    public String getCircleName() {
        return circleName;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes entries changes
     * this Point too.
     */
    public List<String> getAvatarUriList() {
        return avatarUriList;
    }

    /**
     * Stores the given reference as is, so later changes to the caller's list show through
     * getAvatarUriList.
     */
    public void setAvatarUriList(List<String> avatarUriList) {
        this.avatarUriList = avatarUriList;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

}
