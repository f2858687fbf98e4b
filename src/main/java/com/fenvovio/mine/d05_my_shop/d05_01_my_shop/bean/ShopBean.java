/*
 * Carries a single shop id string.
 */
package com.fenvovio.mine.d05_my_shop.d05_01_my_shop.bean;

public class ShopBean {

    //店铺ID
    public String shopId;

}
