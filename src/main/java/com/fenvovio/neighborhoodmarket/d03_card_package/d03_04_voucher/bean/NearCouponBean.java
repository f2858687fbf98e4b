/*
 * A flat data holder for one coupon entry. It has eight private fields, each with a getter and
 * setter that store and return the value exactly as given, with no checks, so the String fields
 * may be null.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_04_voucher.bean;

/** Server answer, parsed with GsonUtils; field names are those of the JSON. */
public class NearCouponBean {
    private String coverPic;
    /**
     * amount and useMinMoney are doubles, so sums or comparisons on them carry binary
     * floating-point rounding. Either stays at 0 when never set.
     */
    private double amount;
    private int couponType;
    private String shopName;
    private int remainDay;
    private double useMinMoney;
    /**
     * distance is held as an int, so a reader gets whole units only. The unit itself is not fixed
     * by this class.
     */
    private int distance;
    private String couponId;

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getRemainDay() {
        return remainDay;
    }

    public void setRemainDay(int remainDay) {
        this.remainDay = remainDay;
    }

    public double getUseMinMoney() {
        return useMinMoney;
    }

    public void setUseMinMoney(double useMinMoney) {
        this.useMinMoney = useMinMoney;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public static class CouponListBean {
    }
}
