/*
 * Holds one goods line of an order being submitted: picture, name, quantity, unit price, id and
 * market price. Each value sits behind a plain getter and setter, with no checks.
 */
package com.fenvovio.neighborhoodmarket.d04_store_show.d04_03_submit_order.bean;

/** Server answer, parsed with GsonUtils; field names are those of the JSON. */
public class SubmitGoodsBean {
    private String pic;
    private String name;
    private int count;
    /**
     * Nothing here multiplies the unit price by count, so any line total is worked out by the
     * caller.
     */
    private double price;
    private String id;
    private double marketPrice;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }
}
