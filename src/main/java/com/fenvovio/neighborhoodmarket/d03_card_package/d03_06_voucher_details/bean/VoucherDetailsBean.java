/*
 * Plain mutable holder for one voucher's fields: its id, place, state, discount, minimum-spend
 * text, day text, remarks and a pair of creation and last timestamps. Each field has one getter
 * and one setter that read or write it directly, with no checks, conversion or other logic, so any
 * value, null included, is stored as given.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_06_voucher_details.bean;

@Deprecated
public class VoucherDetailsBean {

    private int andDiscount;
    private String cardBagCouponId;
    private String place;
    /**
     * Stored as a raw int; nothing in this class limits which state values are allowed.
     */
    private int cardState;
    private String noDay;
    /**
     * createTime and lastTime are kept as raw long values; no unit or conversion is applied here.
     */
    private long createTime;
    /**
     * The minimum spend is held as text rather than as a number, so it is stored without any
     * parsing.
     */
    private String useMinMoney;
    private String remarks;
    private long lastTime;

    public int getAndDiscount() {
        return andDiscount;
    }

    public String getCardBagCouponId() {
        return cardBagCouponId;
    }

    public int getCardState() {
        return cardState;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getLastTime() {
        return lastTime;
    }

    public String getNoDay() {
        return noDay;
    }

    public String getPlace() {
        return place;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getUseMinMoney() {
        return useMinMoney;
    }

    public void setAndDiscount(int andDiscount) {
        this.andDiscount = andDiscount;
    }

    public void setCardBagCouponId(String cardBagCouponId) {
        this.cardBagCouponId = cardBagCouponId;
    }

    public void setCardState(int cardState) {
        this.cardState = cardState;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public void setNoDay(String noDay) {
        this.noDay = noDay;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setUseMinMoney(String useMinMoney) {
        this.useMinMoney = useMinMoney;
    }
}
