/*
 * Holds an order id and the amount owed, both as strings. The amount is kept as text, so any
 * arithmetic on it needs parsing first.
 */
package com.fenvovio.idleshare.c01_composite.c01_05_immediate_use.bean;

/**
 * Parsed from the server's answer with GsonUtils.
 */
public class PutOrderBean {
    private String orderId;
    private String behoveMoney;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getBehoveMoney() {
        return behoveMoney;
    }

    public void setBehoveMoney(String behoveMoney) {
        this.behoveMoney = behoveMoney;
    }
}
