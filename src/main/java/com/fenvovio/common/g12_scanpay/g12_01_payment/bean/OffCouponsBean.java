/*
 * Holds one coupon as plain fields with getters and setters. OffCouponsListAdapter reads
 * couponType, amount and useMinMoney to build its label, uses isLose and isCanUse to filter, uses
 * isDraw to grey items out, and uses check to track selection.
 */
package com.fenvovio.common.g12_scanpay.g12_01_payment.bean;

public class OffCouponsBean {

    /**
     * amount : 0
     * cardBagCouponId : 0
     * couponId :
     * couponType : 0
     * isCanDraw : 0
     * isCanUse : 0   1  不可用 0 可用
     * isDraw : 0
     * isLose : 0
     * useMinMoney : 0
     * check : true
     */

    private double amount;
    /**
     * Both ids are kept as strings, and nothing here requires them to be non-null.
     */
    private String cardBagCouponId;
    private String couponId;
    private int couponType;
    private int isCanDraw;
    private int isCanUse;
    private int isDraw;
    private int isLose;
    /**
     * For types 1 and 2 the adapter shows this as the spending threshold; type 3 ignores it.
     */
    private double useMinMoney;
    /**
     * A client-side selection flag that starts false; the adapter clears it on a row tap and reads
     * it when binding.
     */
    private boolean check = false;

    public double getAmount() {
        return amount;
    }

    public String getCardBagCouponId() {
        return cardBagCouponId;
    }

    public String getCouponId() {
        return couponId;
    }

    public int getCouponType() {
        return couponType;
    }

    public int getIsCanDraw() {
        return isCanDraw;
    }

    public int getIsCanUse() {
        return isCanUse;
    }

    public int getIsDraw() {
        return isDraw;
    }

    public int getIsLose() {
        return isLose;
    }

    public double getUseMinMoney() {
        return useMinMoney;
    }

    public boolean isCheck() {
        return check;
    }

    /**
     * Only 1 counts as lost, so 0, 2 or any other value passes the adapter's filter; getIsLose
     * returns the raw number instead.
     */
    public boolean isLose() {
        return isLose == 1;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCardBagCouponId(String cardBagCouponId) {
        this.cardBagCouponId = cardBagCouponId;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public void setIsCanDraw(int isCanDraw) {
        this.isCanDraw = isCanDraw;
    }

    public void setIsCanUse(int isCanUse) {
        this.isCanUse = isCanUse;
    }

    public void setIsDraw(int isDraw) {
        this.isDraw = isDraw;
    }

    public void setIsLose(int isLose) {
        this.isLose = isLose;
    }

    public void setUseMinMoney(double useMinMoney) {
        this.useMinMoney = useMinMoney;
    }
}
