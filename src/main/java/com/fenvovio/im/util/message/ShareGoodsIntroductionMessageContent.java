/*
 * Carries a shared-goods card with the most fields of these types: ids, type, limits, title, rent
 * and deposit as strings, a free-day count, a timestamp, and three lists, on top of the inherited
 * conversation fields. Every setter stores its argument directly with no checks or conversion.
 * Several values that look numeric are kept as strings, so any parsing is done by the code that
 * reads them.
 */
package com.fenvovio.im.util.message;

import java.util.List;

/**
 * 共享物品（荐物）卡片。
 */
public class ShareGoodsIntroductionMessageContent extends IDevoteMessageContent {

    private String goodsId;
    private String goodsManagerId;
    private String goodsType;
    /**
     * goodsMaxSum is a String, so no numeric range is enforced when it is set.
     */
    private String goodsMaxSum;
    /**
     * isDevote is a String rather than a boolean, so any value, including null, can be stored.
     */
    private String isDevote;
    private String titleText;
    private String titleImg;
    /**
     * rent is text; nothing here parses it into a number.
     */
    private String rent;
    /**
     * The underscore in security_deposit is carried into its accessor names, getSecurity_deposit
     * and setSecurity_deposit, so renaming the field means changing both accessors and every
     * caller.
     */
    private String security_deposit;
    private String deliverType;
    /**
     * freeDay is a primitive int and reads as 0 when never set.
     */
    private int freeDay;
    /**
     * currentTime is a primitive long and reads as 0 when never set; this class only stores it and
     * never fills it from the clock.
     */
    private long currentTime;
    /**
     * Each list field starts as null, not empty, so callers must allow for null when reading it.
     */
    private List<String> extentions;
    /**
     * withTimes and withOutTimes hold Long values and are not sorted or checked for overlap here.
     */
    private List<Long> withTimes;
    private List<Long> withOutTimes;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsManagerId() {
        return goodsManagerId;
    }

    public void setGoodsManagerId(String goodsManagerId) {
        this.goodsManagerId = goodsManagerId;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getGoodsMaxSum() {
        return goodsMaxSum;
    }

    public void setGoodsMaxSum(String goodsMaxSum) {
        this.goodsMaxSum = goodsMaxSum;
    }

    public String getIsDevote() {
        return isDevote;
    }

    public void setIsDevote(String isDevote) {
        this.isDevote = isDevote;
    }

    public String getTitleText() {
        return titleText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public String getTitleImg() {
        return titleImg;
    }

    public void setTitleImg(String titleImg) {
        this.titleImg = titleImg;
    }

    public String getRent() {
        return rent;
    }

    public void setRent(String rent) {
        this.rent = rent;
    }

    public String getSecurity_deposit() {
        return security_deposit;
    }

    public void setSecurity_deposit(String security_deposit) {
        this.security_deposit = security_deposit;
    }

    public String getDeliverType() {
        return deliverType;
    }

    public void setDeliverType(String deliverType) {
        this.deliverType = deliverType;
    }

    public int getFreeDay() {
        return freeDay;
    }

    public void setFreeDay(int freeDay) {
        this.freeDay = freeDay;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public List<String> getExtentions() {
        return extentions;
    }

    /**
     * The list reference is stored as passed, without a copy, so later changes the caller makes to
     * that list show up in this card.
     */
    public void setExtentions(List<String> extentions) {
        this.extentions = extentions;
    }

    public List<Long> getWithTimes() {
        return withTimes;
    }

    public void setWithTimes(List<Long> withTimes) {
        this.withTimes = withTimes;
    }

    public List<Long> getWithOutTimes() {
        return withOutTimes;
    }

    public void setWithOutTimes(List<Long> withOutTimes) {
        this.withOutTimes = withOutTimes;
    }
}
