/*
 * Holds a share id, a picture string and a goods name, each a plain String that stays null when
 * unset.
 */
package com.fenvovio.idleshare.c01_composite.c01_13_share_more.bean;

/**
 * Parsed from the server's answer with GsonUtils.
 */
public class ShareGoodsBean {
    private String shareId;
    private String pic;
    private String goodsName;

    public String getShareId() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }
}
