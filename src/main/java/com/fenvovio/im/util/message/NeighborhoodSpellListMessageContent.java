/*
 * Carries a group-buying card: id, title and image address, a price and market price as doubles,
 * and a total and a remaining count as ints, together with the inherited conversation fields. Each
 * setter writes just its own field.
 */
package com.fenvovio.im.util.message;

/**
 * 相邻拼单卡片。
 */
public class NeighborhoodSpellListMessageContent extends IDevoteMessageContent {

    private String id;
    private String title;
    private String imageUrl;
    /**
     * Both prices default to 0.0 when never set.
     */
    private double price;
    private double marketPrice;
    /**
     * The two counts are stored independently and default to 0; neither setter reads the other, so
     * any relation between them is left to the caller. For example, setting 10 and then 3 stores
     * exactly 10 and 3.
     */
    private int totalCount;
    private int remainingCount;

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

    public double getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getRemainingCount() {
        return remainingCount;
    }

    public void setRemainingCount(int remainingCount) {
        this.remainingCount = remainingCount;
    }
}
