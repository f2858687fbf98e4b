/*
 * Carries an order card's id, title and imageUrl strings and a double price as plain get/set
 * properties on IDevoteMessageContent.
 */
package com.fenvovio.im.util.message;

/**
 * 微信商家订单卡片。
 */
public class WeChatBusinessMessageContent extends IDevoteMessageContent {

    private String id;
    private String title;
    private String imageUrl;
    /**
     * A binary double, so amounts such as 0.1 are not held exactly; it reads 0.0 until set.
     */
    private double price;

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

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
