package com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.bean;

/**
 * Holds the result of claiming a coupon: the card bag coupon id and two int times.
 */
public class CouponsGetBean {

    private String cardBagCouponId;
    private int createTime;
    private int lastTime;

    public String getCardBagCouponId() {
        return cardBagCouponId;
    }

    public int getCreateTime() {
        return createTime;
    }

    public int getLastTime() {
        return lastTime;
    }

    public void setCardBagCouponId(String cardBagCouponId) {
        this.cardBagCouponId = cardBagCouponId;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public void setLastTime(int lastTime) {
        this.lastTime = lastTime;
    }
}
