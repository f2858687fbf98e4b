package com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.bean;

/**
 * Holds the result of claiming a coupon: the card bag coupon id and the two times (milliseconds).
 */
public class CouponsGetBean {

    private String cardBagCouponId;
    private long createTime;
    private long lastTime;

    public String getCardBagCouponId() {
        return cardBagCouponId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setCardBagCouponId(String cardBagCouponId) {
        this.cardBagCouponId = cardBagCouponId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }
}
