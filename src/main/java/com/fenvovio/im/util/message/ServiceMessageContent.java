/*
 * Carries a service card: id, shop id, title and image address as strings, and price and market
 * price as doubles, together with the inherited conversation fields. Each accessor maps straight
 * onto one field.
 */
package com.fenvovio.im.util.message;

/**
 * 服务卡片。
 */
public class ServiceMessageContent extends IDevoteMessageContent {

    private String id;
    /**
     * shopId sits alongside id, so a card carries both identifiers; neither is checked against the
     * other here.
     */
    private String shopId;
    private String title;
    private String imageUrl;
    /**
     * The prices are primitive doubles defaulting to 0.0, so a price that was never set cannot be
     * told apart from one set to zero.
     */
    private double price;
    private double marketPrice;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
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
