/*
 * Carries a leaseback goods card: goods id, name and image address as strings, and the price and
 * market price as doubles, next to the inherited conversation fields. Each setter writes one field
 * with no checks.
 */
package com.fenvovio.im.util.message;

/**
 * 租回物品卡片。
 */
public class LeasebackGoodsMessageContent extends IDevoteMessageContent {

    private String goodsId;
    private String goodsName;
    private String imageUrl;
    /**
     * price and marketPrice are primitives defaulting to 0.0, so a missing price is
     * indistinguishable from a zero one; they are kept separately, and nothing here relates one to
     * the other.
     */
    private double price;
    private double marketPrice;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }
}
