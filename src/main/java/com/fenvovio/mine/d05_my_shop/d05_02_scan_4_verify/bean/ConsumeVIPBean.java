/*
 * Public fields that Gson fills from each entry of the consume response; there is no logic.
 */
package com.fenvovio.mine.d05_my_shop.d05_02_scan_4_verify.bean;

/**
 * 核销成功的一个项目
 */
public class ConsumeVIPBean {
    public String consumeCode;
    public String itemName;
    public int surplusNum;
}
