package com.fenvovio.share.bean;

/**
 * What a share of simple goods carries, parsed from the share JSON.
 */
public class ShareSimpleGoodsBean {

    private String simpleGoodsId;

    public String getSimpleGoodsId() {
        return simpleGoodsId;
    }
}
