/*
 * One goods row of the consume census, which ConsumeHabitAdapter shows as goodsName followed by
 * "x" and buySum.
 */
package com.fenvovio.mine.d05_my_shop.d05_05_customer_details.bean;

public class ConsumeCensusBean {

    public int buySum;
    public String goodsId;
    public String goodsName;

}
