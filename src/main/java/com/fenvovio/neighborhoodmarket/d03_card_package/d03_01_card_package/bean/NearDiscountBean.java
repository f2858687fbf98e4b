/*
 * Holds one nearby discount entry: amount, coupon id, type, cover picture and shop id, a subset of
 * the fields in a NearCouponBean coupon entry, with plain getters and setters.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_01_card_package.bean;

public class NearDiscountBean {

    /**
     * Amount is a double and defaults to 0.0, ints to 0 and strings to null until set; setters
     * store values unchecked.
     */
    private double amount;
    private String couponId;
    private int couponType;
    private String coverPic;
    private String shopId;

    public double getAmount() {
        return amount;
    }

    public String getCouponId() {
        return couponId;
    }

    public int getCouponType() {
        return couponType;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public String getShopId() {
        return shopId;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
