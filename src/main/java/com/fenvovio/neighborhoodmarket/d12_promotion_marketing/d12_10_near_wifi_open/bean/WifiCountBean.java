/*
 * Holds the WiFi statistics parsed from the count request: two int totals and a conversion rate.
 * The conversion rate is kept as text rather than a number, so it is shown or handled as the
 * string the response supplied.
 */
package com.fenvovio.neighborhoodmarket.d12_promotion_marketing.d12_10_near_wifi_open.bean;

public class WifiCountBean {
    private int accessSum;
    private String conversionRate;
    private int displaySum;

    public int getAccessSum() {
        return accessSum;
    }

    public String getConversionRate() {
        return conversionRate;
    }

    public int getDisplaySum() {
        return displaySum;
    }

    public void setAccessSum(int accessSum) {
        this.accessSum = accessSum;
    }

    public void setConversionRate(String conversionRate) {
        this.conversionRate = conversionRate;
    }

    public void setDisplaySum(int displaySum) {
        this.displaySum = displaySum;
    }
}
