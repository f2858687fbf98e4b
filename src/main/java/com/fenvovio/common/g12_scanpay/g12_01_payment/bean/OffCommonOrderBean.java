/*
 * Holds an order id string and a double cheapSum behind plain getters and setters, with no checks.
 */
package com.fenvovio.common.g12_scanpay.g12_01_payment.bean;

public class OffCommonOrderBean {

    private double cheapSum;
    private String fastOrderId;

    public double getCheapSum() {
        return cheapSum;
    }

    public String getFastOrderId() {
        return fastOrderId;
    }

    public void setCheapSum(double cheapSum) {
        this.cheapSum = cheapSum;
    }

    public void setFastOrderId(String fastOrderId) {
        this.fastOrderId = fastOrderId;
    }
}
