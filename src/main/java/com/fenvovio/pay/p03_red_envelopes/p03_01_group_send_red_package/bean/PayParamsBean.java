/*
 * Carries an order id and a payment payload typed as Object, so any JSON value under reyPayStr is
 * kept in whatever form the parser produces.
 */
package com.fenvovio.pay.p03_red_envelopes.p03_01_group_send_red_package.bean;

public class PayParamsBean {

    private String orderId;
    private Object reyPayStr;

    public String getOrderId() {
        return orderId;
    }

    public Object getReyPayStr() {
        return reyPayStr;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setReyPayStr(Object reyPayStr) {
        this.reyPayStr = reyPayStr;
    }
}
