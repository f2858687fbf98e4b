/*
 * Holds one goods entry: an id, a picture path in picUri1, a name and an integer isCooperate
 * value, with plain accessors.
 */
package com.fenvovio.idleshare.c01_composite.c01_01_share_composite.bean;

public class SharePoolBean {

    private String goodsId;
    private String picUri1;
    private String goodsName;
    private int isCooperate;

    /**
     * Leaves every string null and isCooperate at 0, so an instance can be built empty and filled
     * through the setters; the four-argument form sets all fields at once.
     */
    public SharePoolBean() {
    }

    public SharePoolBean(String goodsId, String picUri1, String goodsName, int isCooperate) {
        this.goodsId = goodsId;
        this.picUri1 = picUri1;
        this.goodsName = goodsName;
        this.isCooperate = isCooperate;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setPicUri1(String picUri1) {
        this.picUri1 = picUri1;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setIsCooperate(int isCooperate) {
        this.isCooperate = isCooperate;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getPicUri1() {
        return picUri1;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getIsCooperate() {
        return isCooperate;
    }
}
