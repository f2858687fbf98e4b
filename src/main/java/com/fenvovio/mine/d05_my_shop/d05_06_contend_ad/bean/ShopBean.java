/*
 * Holds a single shop identifier as a string.
 */
package com.fenvovio.mine.d05_my_shop.d05_06_contend_ad.bean;

public class ShopBean {

    public String shopId;

}
