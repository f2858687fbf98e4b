/*
 * Carries the result of the borrower's request to announce an extension.
 * BorrowOrderModel.informBorrowOrder parses the success string into this object, and the presenter
 * hands it to the view's informBorrowOrderBack. Each field has a plain getter and setter with no
 * checks, so any field the response leaves out keeps its Java default: null for strings, 0 for
 * numbers.
 */
package com.fenvovio.mine.e08_borrow_manage.e08_02_borrow_order.bean;

/**
 * 告知订单数据模型
 */
public class InformOrderBean {

    /**
     * avatarUri : avatarUri
     * cheapPrice : 0
     * dayNum : 0
     * orderId : orderId
     * payableRent : 0
     * rent : 0
     * text : text
     */
    private String avatarUri;
    /**
     * cheapPrice, payableRent and rent are stored exactly as received; this class computes no
     * relation between them.
     */
    private double cheapPrice;
    private int dayNum;
    private String orderId;
    private double payableRent;
    private double rent;
    private String text;

    public String getAvatarUri() {
        return avatarUri;
    }

    public double getCheapPrice() {
        return cheapPrice;
    }

    public int getDayNum() {
        return dayNum;
    }

    public String getOrderId() {
        return orderId;
    }

    public double getPayableRent() {
        return payableRent;
    }

    public double getRent() {
        return rent;
    }

    public String getText() {
        return text;
    }

    public void setAvatarUri(String avatarUri) {
        this.avatarUri = avatarUri;
    }

    public void setCheapPrice(double cheapPrice) {
        this.cheapPrice = cheapPrice;
    }

    public void setDayNum(int dayNum) {
        this.dayNum = dayNum;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayableRent(double payableRent) {
        this.payableRent = payableRent;
    }

    public void setRent(double rent) {
        this.rent = rent;
    }

    public void setText(String text) {
        this.text = text;
    }
}
