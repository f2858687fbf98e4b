/*
 * Has getters only; nothing here writes the fields, so they stay null or 0 unless filled by
 * reflection.
 */
package com.fenvovio.pay.p01_pay_online.bean;

/**
 * 在线支付结果: 支付金额、订单编号、下单时间(毫秒).
 */
public class PayResultBean {

    private String orderAmount;
    private String orderCode;
    private long orderTime;

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public long getOrderTime() {
        return orderTime;
    }
}
