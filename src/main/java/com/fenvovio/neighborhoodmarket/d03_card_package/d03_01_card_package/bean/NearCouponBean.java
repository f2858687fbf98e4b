/*
 * Holds a count and a list of nearby coupon entries, each carrying amount, id, type, cover
 * picture, distance, remaining days, shop and minimum spend. It is a plain getter/setter holder
 * with no checks or logic.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_01_card_package.bean;

import java.util.List;

public class NearCouponBean {

    /**
     * Stored separately from couponList; nothing here keeps it equal to the list's size.
     */
    private int num;
    /**
     * Null until setCouponList is called; the getter returns this same reference, so callers share
     * and can change the list.
     */
    private List<CouponListBean> couponList;

    public List<CouponListBean> getCouponList() {
        return couponList;
    }

    public int getNum() {
        return num;
    }

    public void setCouponList(List<CouponListBean> couponList) {
        this.couponList = couponList;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /**
     * Static, so entries can be built without an enclosing NearCouponBean instance.
     */
    public static class CouponListBean {

        /**
         * Money values are doubles, so sums may show binary rounding, such as 0.1 + 0.2 giving
         * 0.30000000000000004.
         */
        private double amount;
        private String couponId;
        private int couponType;
        private String coverPic;
        /**
         * Numeric fields default to 0 and strings to null until their setters run; no setter
         * validates its input.
         */
        private int distance;
        private int remainDay;
        private String shopId;
        private String shopName;
        private double useMinMoney;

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

        public int getDistance() {
            return distance;
        }

        public int getRemainDay() {
            return remainDay;
        }

        public String getShopId() {
            return shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public double getUseMinMoney() {
            return useMinMoney;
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

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public void setRemainDay(int remainDay) {
            this.remainDay = remainDay;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public void setUseMinMoney(double useMinMoney) {
            this.useMinMoney = useMinMoney;
        }
    }
}
