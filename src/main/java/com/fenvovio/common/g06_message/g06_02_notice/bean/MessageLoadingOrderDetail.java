/*
 * Holds one order-detail response that MessageGoodsOrderModel parses from the success JSON with
 * GsonUtils.parserJsonToObject; the presenter then hands it to the view unchanged. Every field has
 * a plain getter and setter with no checks, so any string left unset stays null and any number
 * stays 0.
 */
package com.fenvovio.common.g06_message.g06_02_notice.bean;

public class MessageLoadingOrderDetail {

    private String shopOrderCode;
    /**
     * Stored as a long, so it can hold values past the int range; it stays 0 if never set.
     */
    private long createTime;
    private String userId;
    private String takeName;
    private String tel;
    private String place;
    /**
     * Stored as an int, not a boolean, so any int value is kept exactly as given.
     */
    private int isDevote;
    private String deliverAddressId;
    private String place2;
    private String leaMessage;

    public String getShopOrderCode() {
        return shopOrderCode;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getUserId() {
        return userId;
    }

    public String getTakeName() {
        return takeName;
    }

    public String getTel() {
        return tel;
    }

    public String getPlace() {
        return place;
    }

    public int getIsDevote() {
        return isDevote;
    }

    public String getDeliverAddressId() {
        return deliverAddressId;
    }

    public String getPlace2() {
        return place2;
    }

    public String getLeaMessage() {
        return leaMessage;
    }

    public void setShopOrderCode(String shopOrderCode) {
        this.shopOrderCode = shopOrderCode;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setTakeName(String takeName) {
        this.takeName = takeName;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setIsDevote(int isDevote) {
        this.isDevote = isDevote;
    }

    public void setDeliverAddressId(String deliverAddressId) {
        this.deliverAddressId = deliverAddressId;
    }

    public void setPlace2(String place2) {
        this.place2 = place2;
    }

    public void setLeaMessage(String leaMessage) {
        this.leaMessage = leaMessage;
    }
}
