/*
 * Holds the id of an order for a shop manager read message, as one plain property on
 * IDevoteMessageContent.
 */
package com.fenvovio.im.util.message;

/**
 * 商家读取订单。
 */
public class ShopManagerReadOrderMessageContent extends IDevoteMessageContent {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
