/*
 * Carries the three String fields of one answer, createTime, lastTime and cardBagCouponId, with
 * plain accessors that do no checks.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_09_nearbyconcession_details.bean;

/** Server answer, parsed with GsonUtils; field names are those of the JSON. */
public class DrawCouponBean {
    /**
     * Both times stay Strings as received. Nothing here parses them or checks that createTime
     * comes before lastTime.
     */
    private String createTime;
    private String lastTime;
    private String cardBagCouponId;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public String getCardBagCouponId() {
        return cardBagCouponId;
    }

    public void setCardBagCouponId(String cardBagCouponId) {
        this.cardBagCouponId = cardBagCouponId;
    }
}
