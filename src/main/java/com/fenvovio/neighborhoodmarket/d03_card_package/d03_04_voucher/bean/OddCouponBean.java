/*
 * Holds one page of a coupon list: the counts totalCount and pageSize, plus a list of
 * CouponListBean rows that each describe one coupon. Accessors store and return values as given,
 * with no checks.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_04_voucher.bean;

import java.util.List;

/** Server answer, parsed with GsonUtils; field names are those of the JSON. */
public class OddCouponBean {
    /**
     * totalCount and pageSize are kept apart from couponList, and nothing here ties them together.
     * couponList.size() need not equal either count, so paging code must read the counts rather
     * than the list length.
     */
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
     * Returns the very list object that was set, so changes made through it are seen by this bean.
     * It is null until set.
     */
    public List<CouponListBean> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<CouponListBean> couponList) {
        this.couponList = couponList;
    }

    /**
     * Row type for couponList. Its seven fields match NearCouponBean's, except that it has no
     * distance.
     */
    public static class CouponListBean {
        private String coverPic;
        private double amount;
        private int couponType;
        private String shopName;
        private int remainDay;
        private double useMinMoney;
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

        public String getCouponId() {
            return couponId;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }
    }
}
