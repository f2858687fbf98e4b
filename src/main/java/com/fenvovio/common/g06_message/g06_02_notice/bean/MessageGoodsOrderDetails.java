package com.fenvovio.common.g06_message.g06_02_notice.bean;

/**
 * A goods order's shop and delivery details; shopTab 1 downstairs shop, 2 owner's shop, 3 nearby shop.
 */
public class MessageGoodsOrderDetails {
    private String shopOrderCode;
    private String shopName;
    private int shopTab;
    private String tel;
    private String place;
    private long createTime;

    public String getShopOrderCode() {
        return shopOrderCode;
    }

    public String getShopName() {
        return shopName;
    }

    public int getShopTab() {
        return shopTab;
    }

    public String getTel() {
        return tel;
    }

    public String getPlace() {
        return place;
    }

    public long getCreateTime() {
        return createTime;
    }
}
