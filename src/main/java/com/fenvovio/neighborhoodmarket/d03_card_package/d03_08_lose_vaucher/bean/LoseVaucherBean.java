/*
 * Holds one page of a coupon list in the same shape as OddCouponBean: totalCount, pageSize and
 * couponList. Its rows carry extinctType and extinctTime in place of remainDay and couponId.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_08_lose_vaucher.bean;

import java.util.List;

/** Server answer, parsed with GsonUtils; field names are those of the JSON. */
public class LoseVaucherBean {
    private int totalCount;
    private int pageSize;
    private List<CouponListBean> couponList;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Returns the stored list itself, null until set, so callers check for null before iterating.
     */
    public List<CouponListBean> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<CouponListBean> couponList) {
        this.couponList = couponList;
    }

    /**
     * Each row has no id field, so a caller can tell two rows apart only by their position in
     * couponList, not by a key.
     */
    public static class CouponListBean {
        private String coverPic;
        private double amount;
        private int couponType;
        private String shopName;
        /**
         * extinctType is a bare int whose values are not named in this class. It is 0 when never
         * set.
         */
        private int extinctType;
        /**
         * extinctTime is kept as the raw String from the answer. Nothing here parses it, so any
         * format check falls to the reader.
         */
        private String extinctTime;
        private double useMinMoney;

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

        public int getExtinctType() {
            return extinctType;
        }

        public void setExtinctType(int extinctType) {
            this.extinctType = extinctType;
        }

        public String getExtinctTime() {
            return extinctTime;
        }

        public void setExtinctTime(String extinctTime) {
            this.extinctTime = extinctTime;
        }

        public double getUseMinMoney() {
            return useMinMoney;
        }

        public void setUseMinMoney(double useMinMoney) {
            this.useMinMoney = useMinMoney;
        }
    }
}
