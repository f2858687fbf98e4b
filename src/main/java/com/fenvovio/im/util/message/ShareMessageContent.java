/*
 * Carries a daily-share card: id, title, image address and unit as strings, an int goods type, and
 * price and deposit as doubles, next to the inherited conversation fields. Every setter stores its
 * value unchanged.
 */
package com.fenvovio.im.util.message;

/**
 * 日常分享卡片。
 */
public class ShareMessageContent extends IDevoteMessageContent {

    private String id;
    private String title;
    private String imageUrl;
    /**
     * goodsType is an int here but a String in ShareGoodsIntroductionMessageContent, so the two
     * cannot be assigned to each other without conversion.
     */
    private int goodsType;
    private double price;
    /**
     * price and deposit default to 0.0 and are stored separately; neither is derived from the
     * other.
     */
    private double deposit;
    /**
     * unit is free text, stored as given.
     */
    private String unit;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getDeposit() {
        return deposit;
    }

    public void setDeposit(double deposit) {
        this.deposit = deposit;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
