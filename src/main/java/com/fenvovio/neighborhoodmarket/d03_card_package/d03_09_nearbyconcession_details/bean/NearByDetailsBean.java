/*
 * Holds one detail answer in sixteen fields. Each field has a plain getter and setter that store
 * and return the value as given.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_09_nearbyconcession_details.bean;

/** Server answer, parsed with GsonUtils; field names are those of the JSON. */
public class NearByDetailsBean {
    private String shopName;
    private int couponType;
    private double amount;
    private String coverPic;
    private String remarks;
    private String place;
    /**
     * cardBagCouponId, createTime and lastTime also appear in DrawCouponBean with the same String
     * type, so values can be copied between the two without conversion.
     */
    private String cardBagCouponId;
    private String createTime;
    private String lastTime;
    private int cardState;
    /**
     * useMinMoney is a String here, while NearCouponBean and the list rows hold it as a double.
     * Code moving a value between them must convert it, and Double.parseDouble throws
     * NumberFormatException on an empty or non-numeric String.
     */
    private String useMinMoney;
    /**
     * noDay is a String while validDay is an int, so the two cannot be compared without parsing
     * first.
     */
    private String noDay;
    private String shopId;
    /**
     * haveGoods, outNum and cardState are bare ints whose meanings are not named in this class.
     * Each is 0 when never set.
     */
    private int haveGoods;
    private int outNum;
    private int validDay;

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getCardBagCouponId() {
        return cardBagCouponId;
    }

    public void setCardBagCouponId(String cardBagCouponId) {
        this.cardBagCouponId = cardBagCouponId;
    }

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

    public int getCardState() {
        return cardState;
    }

    public void setCardState(int cardState) {
        this.cardState = cardState;
    }

    public String getUseMinMoney() {
        return useMinMoney;
    }

    public void setUseMinMoney(String useMinMoney) {
        this.useMinMoney = useMinMoney;
    }

    public String getNoDay() {
        return noDay;
    }

    public void setNoDay(String noDay) {
        this.noDay = noDay;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public int getHaveGoods() {
        return haveGoods;
    }

    public void setHaveGoods(int haveGoods) {
        this.haveGoods = haveGoods;
    }

    public int getOutNum() {
        return outNum;
    }

    public void setOutNum(int outNum) {
        this.outNum = outNum;
    }

    public int getValidDay() {
        return validDay;
    }

    public void setValidDay(int validDay) {
        this.validDay = validDay;
    }
}
