/*
 * Holds one store coupon as it is rendered and acted on by StoreCouponsAdapter. That adapter uses
 * couponType 1, 2 and 3 to choose the badge and number format, isDraw 0 or 1 to choose the claim
 * or use state, and isCanDraw 0 together with isDraw 1 to allow a claim. A claim sends couponId
 * and a use sends cardBagCouponId, so both ids must be filled for their actions to work. All other
 * fields are plain values with accessors.
 */
package com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.bean;

public class StoreCouponsBean {

    private double amount;
    private String couponId;
    private int couponType;
    private int isLose;
    private int delFlag;
    private int isCanDraw;
    private int isDraw;
    private String cardBagCouponId;
    private double useMinMoney;
    /**
     * A local selection flag, false until setCheck is called.
     */
    private boolean check = false;
    /**
     * Raw int with no boolean helper, unlike isLose.
     */
    private int isCanUse;

    public double getAmount() {
        return amount;
    }

    public String getCouponId() {
        return couponId;
    }

    public int getCouponType() {
        return couponType;
    }

    public int getIsLose() {
        return isLose;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public int getIsCanDraw() {
        return isCanDraw;
    }

    public int getIsDraw() {
        return isDraw;
    }

    public double getUseMinMoney() {
        return useMinMoney;
    }

    public boolean isCheck() {
        return check;
    }

    public int getIsCanUse() {
        return isCanUse;
    }

    public void setIsCanUse(int isCanUse) {
        this.isCanUse = isCanUse;
    }

    public String getCardBagCouponId() {
        return cardBagCouponId;
    }

    public void setCardBagCouponId(String cardBagCouponId) {
        this.cardBagCouponId = cardBagCouponId;
    }

    /**
     * True only for the value 1; getIsLose returns the raw int.
     */
    public boolean isLose() {
        return isLose == 1;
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

    public void setIsLose(int isLose) {
        this.isLose = isLose;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public void setIsCanDraw(int isCanDraw) {
        this.isCanDraw = isCanDraw;
    }

    public void setIsDraw(int isDraw) {
        this.isDraw = isDraw;
    }

    public void setUseMinMoney(double useMinMoney) {
        this.useMinMoney = useMinMoney;
    }


    public void setCheck(boolean check) {
        this.check = check;
    }
}
