/*
 * Holds one scan-to-pay result as parsed from the server's JSON by ScanPayResModel; it has getters
 * only, so its values come from that parse alone.
 */
package com.fenvovio.common.g12_scanpay.g12_02_payres.bean;

/**
 * A scan-to-pay order's result: the shop, the amounts and whether it was paid (payState 1).
 */
public class PaySuccessInfoBean {
    private String fastOrderId;
    private String shopName;
    private double totalSum;
    private double cheapSum;
    /**
     * ScanPayResActivity shows paySum as the main amount and shows cheapSum only when it is above
     * 0.
     */
    private double paySum;
    private int payState;
    private long createTime;

    public String getFastOrderId() {
        return fastOrderId;
    }

    public String getShopName() {
        return shopName;
    }

    public double getTotalSum() {
        return totalSum;
    }

    public double getCheapSum() {
        return cheapSum;
    }

    public double getPaySum() {
        return paySum;
    }

    public int getPayState() {
        return payState;
    }

    public long getCreateTime() {
        return createTime;
    }
}
