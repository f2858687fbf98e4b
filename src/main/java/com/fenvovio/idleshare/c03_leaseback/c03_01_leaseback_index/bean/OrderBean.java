/*
 * Carries the goods item the user chose to buy; the adapter fills it from one row and posts it
 * before opening the order screen.
 */
package com.fenvovio.idleshare.c03_leaseback.c03_01_leaseback_index.bean;

public class OrderBean {

    public String goodsId;
    public String pic;
    public String name;
    public int leaseback;
    public double price;
    public String sendType;
    public double sendMoney;
    public int sum;
}
