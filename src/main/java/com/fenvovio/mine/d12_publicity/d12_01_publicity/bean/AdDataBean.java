/*
 * Holds the display count, access count and conversion rate that one statistics reply is parsed
 * into.
 */
package com.fenvovio.mine.d12_publicity.d12_01_publicity.bean;

public class AdDataBean {
    public int displaySum;
    public int accessSum;
    public  float conversionRate;
}
