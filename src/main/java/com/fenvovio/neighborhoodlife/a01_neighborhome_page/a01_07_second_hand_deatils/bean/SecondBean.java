/*
 * Holds one second-hand listing's details as plain mutable fields, each read and written through a
 * matching getter and setter with no validation or conversion. Numeric fields start at zero, and
 * the string and list fields start at null, until they are set.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_07_second_hand_deatils.bean;

import java.util.List;

public class SecondBean {
    private String ageLimit;
    /**
     * Like isJoin and grade, this is a plain int whose values this class neither checks nor
     * interprets.
     */
    private int attentionStatus;
    private String avatarUri;
    /**
     * Stored as a raw long, with no unit or conversion applied here.
     */
    private long createTime;
    private String degree;
    private String floor;
    private int grade;
    /**
     * Held as an int code; the class gives no meaning to its values and accepts any of them.
     */
    private int isJoin;
    /**
     * Kept separately from price; nothing here compares the two or requires either one to be
     * non-negative.
     */
    private double marketPrice;
    private String nickName;
    /**
     * Stored as the exact list reference passed to setPicUris and returned as-is by getPicUris. A
     * caller that edits the returned list therefore changes this bean's list too. It stays null if
     * never set.
     */
    private List<String> picUris;
    private double price;
    private String text;
    private String title;
    private String userId;
    private int wantNum;
    public String getAgeLimit() {
        return ageLimit;
    }
    public int getAttentionStatus() {
        return attentionStatus;
    }
    public String getAvatarUri() {
        return avatarUri;
    }
    public long getCreateTime() {
        return createTime;
    }
    public String getDegree() {
        return degree;
    }
    public String getFloor() {
        return floor;
    }
    public int getGrade() {
        return grade;
    }
    public int getIsJoin() {
        return isJoin;
    }
    public double getMarketPrice() {
        return marketPrice;
    }
    public String getNickName() {
        return nickName;
    }
    public List<String> getPicUris() {
        return picUris;
    }
    public double getPrice() {
        return price;
    }
    public String getText() {
        return text;
    }
    public String getTitle() {
        return title;
    }
    public String getUserId() {
        return userId;
    }
    public int getWantNum() {
        return wantNum;
    }
    public void setAgeLimit(String ageLimit) {
        this.ageLimit = ageLimit;
    }
    public void setAttentionStatus(int attentionStatus) {
        this.attentionStatus = attentionStatus;
    }
    public void setAvatarUri(String avatarUri) {
        this.avatarUri = avatarUri;
    }
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
    public void setDegree(String degree) {
        this.degree = degree;
    }
    public void setFloor(String floor) {
        this.floor = floor;
    }
    public void setGrade(int grade) {
        this.grade = grade;
    }
    public void setIsJoin(int isJoin) {
        this.isJoin = isJoin;
    }
    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
    public void setPicUris(List<String> picUris) {
        this.picUris = picUris;
    }
    public void setPrice(double price) {
        this.price = price;
    }
    public void setText(String text) {
        this.text = text;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }
    public void setWantNum(int wantNum) {
        this.wantNum = wantNum;
    }

}
