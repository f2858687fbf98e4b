/*
 * Plain holder for the detail of a share order, with twenty private fields, each exposed through a
 * direct getter and setter. No method computes or checks anything. Fields with related names, such
 * as the three plan fields or the begin and end times, are stored independently, and nothing here
 * keeps them consistent with each other.
 */
package com.fenvovio.common.g06_message.g06_02_notice.bean;

public class MessageShareOrderDetails {

    /**
     * day and freeDays are separate ints; nothing here derives one from the other or limits either
     * to non-negative values.
     */
    private int day;
    private int freeDays;
    private String shareOrderCode;
    private String place;
    private int orderState;
    private String nickName;
    private double deposit;
    private int retDepState;
    private String leaMessage;
    private String tel;
    private int platGoods;
    /**
     * Both time fields are set independently, so endTime can hold a value earlier than beginTime
     * if it is given one.
     */
    private long beginTime;
    private long endTime;
    private String ownerUserId;
    private double rent;
    private String noticeBak;
    /**
     * planBeginDay and planEndDay are longs, while planDay is an int that is stored as given and
     * not computed from those two endpoints.
     */
    private long planBeginDay;
    private int planDay;
    private long planEndDay;
    /**
     * setRange stores any int with no bounds check.
     */
    private int range;

    public int getDay() {
        return day;
    }

    public int getFreeDays() {
        return freeDays;
    }

    public String getShareOrderCode() {
        return shareOrderCode;
    }

    public String getPlace() {
        return place;
    }

    public int getOrderState() {
        return orderState;
    }

    public String getNickName() {
        return nickName;
    }

    public double getDeposit() {
        return deposit;
    }

    public int getRetDepState() {
        return retDepState;
    }

    public String getLeaMessage() {
        return leaMessage;
    }

    public String getTel() {
        return tel;
    }

    public int getPlatGoods() {
        return platGoods;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getOwnerUserId() {
        return ownerUserId;
    }

    public double getRent() {
        return rent;
    }

    public String getNoticeBak() {
        return noticeBak;
    }

    public long getPlanBeginDay() {
        return planBeginDay;
    }

    public int getPlanDay() {
        return planDay;
    }

    public long getPlanEndDay() {
        return planEndDay;
    }

    public int getRange() {
        return range;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setFreeDays(int freeDays) {
        this.freeDays = freeDays;
    }

    public void setShareOrderCode(String shareOrderCode) {
        this.shareOrderCode = shareOrderCode;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setDeposit(double deposit) {
        this.deposit = deposit;
    }

    public void setRetDepState(int retDepState) {
        this.retDepState = retDepState;
    }

    public void setLeaMessage(String leaMessage) {
        this.leaMessage = leaMessage;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setPlatGoods(int platGoods) {
        this.platGoods = platGoods;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setOwnerUserId(String ownerUserId) {
        this.ownerUserId = ownerUserId;
    }

    public void setRent(double rent) {
        this.rent = rent;
    }

    public void setNoticeBak(String noticeBak) {
        this.noticeBak = noticeBak;
    }

    public void setPlanBeginDay(long planBeginDay) {
        this.planBeginDay = planBeginDay;
    }

    public void setPlanDay(int planDay) {
        this.planDay = planDay;
    }

    public void setPlanEndDay(long planEndDay) {
        this.planEndDay = planEndDay;
    }

    public void setRange(int range) {
        this.range = range;
    }
}
