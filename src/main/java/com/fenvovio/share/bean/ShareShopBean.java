package com.fenvovio.share.bean;

/**
 * What a share of a shop carries, parsed from the share JSON.
 */
public class ShareShopBean {

    private String shopId;
    private String storeOpenGoodsManager;
    private String videoOpen;

    public String getShopId() {
        return shopId;
    }

    public String getStoreOpenGoodsManager() {
        return storeOpenGoodsManager;
    }

    public String getVideoOpen() {
        return videoOpen;
    }
}
