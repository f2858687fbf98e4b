/*
 * Holds one order's details. BorrowOrderModel.getOrderDetail parses the server's success string
 * into this object, and the presenter forwards it to the view's backOrderDetails. Every field is a
 * private value with a plain getter and setter that does no validation or conversion. A field
 * missing from the response therefore keeps its Java default: null for the two strings, 0 for the
 * numeric fields.
 */
package com.fenvovio.mine.e08_borrow_manage.e08_02_borrow_order.bean;

/**
 * 获取订单详情数据模型
 */
public class OrderDetailsBean {
    /**
     * dayNum : 0
     * deposit : 0
     * favorPrice : 0
     * goodsId : 0
     * orderState : 0
     * rent : 0
     * reserveDeposit : 0
     * reserveEnd : 0
     * reserveRent : 0
     * reserveStart : 0
     * shareOrderCode : shareOrderCode
     * useEnd : 0
     * useStart : 0
     */
    private int dayNum;
    private double deposit;
    private double favorPrice;
    private String goodsId;
    /**
     * Stored as the raw int from the response; nothing in this class interprets or restricts its
     * values.
     */
    private int orderState;
    private double rent;
    private double reserveDeposit;
    /**
     * The reserve and use bounds are longs, so they hold values beyond int range. No ordering
     * between each start and its end is enforced here.
     */
    private long reserveEnd;
    private double reserveRent;
    private long reserveStart;
    /**
     * A String like goodsId, so it stays null when the response omits it, unlike the numeric
     * fields, which fall back to 0.
     */
    private String shareOrderCode;
    private long useEnd;
    private long useStart;

    public int getDayNum() {
        return dayNum;
    }

    public double getDeposit() {
        return deposit;
    }

    public double getFavorPrice() {
        return favorPrice;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public int getOrderState() {
        return orderState;
    }

    public double getRent() {
        return rent;
    }

    public double getReserveDeposit() {
        return reserveDeposit;
    }

    public long getReserveEnd() {
        return reserveEnd;
    }

    public double getReserveRent() {
        return reserveRent;
    }

    public long getReserveStart() {
        return reserveStart;
    }

    public String getShareOrderCode() {
        return shareOrderCode;
    }

    public long getUseEnd() {
        return useEnd;
    }

    public long getUseStart() {
        return useStart;
    }

    public void setDayNum(int dayNum) {
        this.dayNum = dayNum;
    }

    public void setDeposit(double deposit) {
        this.deposit = deposit;
    }

    public void setFavorPrice(double favorPrice) {
        this.favorPrice = favorPrice;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public void setRent(double rent) {
        this.rent = rent;
    }

    public void setReserveDeposit(double reserveDeposit) {
        this.reserveDeposit = reserveDeposit;
    }

    public void setReserveEnd(long reserveEnd) {
        this.reserveEnd = reserveEnd;
    }

    public void setReserveRent(double reserveRent) {
        this.reserveRent = reserveRent;
    }

    public void setReserveStart(long reserveStart) {
        this.reserveStart = reserveStart;
    }

    public void setShareOrderCode(String shareOrderCode) {
        this.shareOrderCode = shareOrderCode;
    }

    public void setUseEnd(long useEnd) {
        this.useEnd = useEnd;
    }

    public void setUseStart(long useStart) {
        this.useStart = useStart;
    }
}
