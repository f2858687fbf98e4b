package com.fenvovio.share.bean;

/**
 * What a share of goods carries, parsed from the share JSON.
 */
public class ShareGoodsBean {

    private String goodsId;
    private String objectId;

    public String getGoodsId() {
        return goodsId;
    }

    public String getObjectId() {
        return objectId;
    }
}
