/*
 * Holds one page of shop search results as parsed fields: a total count, a page size and the list
 * of shops. Each ShopListBean carries one shop's display data and one nested CouponInfoBean, and
 * the adapter reads both field by field when it binds a row. Most int fields act as flags or
 * codes, which the adapter tests against fixed values (1 for videoOpen, 1 and 2 for shopTab and
 * couponType). The accessors only get and set, except isStart, which turns isStar into a boolean.
 */
package com.fenvovio.communityservice.b01_composite.b01_03_searchresult.bean;

import java.util.List;

public class SearchResultBean {

    private int totalCount;
    private int pageSize;
    /**
     * List of shops on this page; the adapter receives these ShopListBean items through setData or
     * addData.
     */
    private List<ShopListBean> shopList;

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

    public List<ShopListBean> getShopList() {
        return shopList;
    }

    public void setShopList(List<ShopListBean> shopList) {
        this.shopList = shopList;
    }


    /**
     * One shop in the results, giving all the data the adapter binds to a single row.
     */
    public static class ShopListBean {

        /**
         * Shown by the adapter in metres, switching to whole kilometres when above 1000.
         */
        private int distance;
        private String tel;
        /**
         * The adapter shows the play overlay only when this equals 1.
         */
        private int videoOpen;
        /**
         * Passed unchanged as an int extra when the store page opens.
         */
        private int haveGoods;
        private int starLevel;
        /**
         * Read by the adapter only through isStart, not through getIsStar.
         */
        private int isStar;
        /**
         * The adapter reads this without a null check, so each shop in a list shown there needs
         * one.
         */
        private CouponInfoBean couponInfo;
        private String shopName;
        /**
         * Selects the shop-type icon: 2 and 1 have their own icons, and every other value gets the
         * default.
         */
        private int shopTab;
        private String shopTypeId;
        private String shopUserId;
        /**
         * Relative path; an empty value makes the adapter show its default picture, and null is
         * not handled there.
         */
        private String coverPic;
        /**
         * A negative value hides the minimum-price icon and text in the adapter, while 0 still
         * shows them.
         */
        private int deliverMinMoney;
        private String shopType;
        private String shopId;

        public int getDistance() {
            return distance;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public int getVideoOpen() {
            return videoOpen;
        }

        public void setVideoOpen(int videoOpen) {
            this.videoOpen = videoOpen;
        }

        public int getHaveGoods() {
            return haveGoods;
        }

        public void setHaveGoods(int haveGoods) {
            this.haveGoods = haveGoods;
        }

        public int getStarLevel() {
            return starLevel;
        }

        public void setStarLevel(int starLevel) {
            this.starLevel = starLevel;
        }

        public int getIsStar() {
            return isStar;
        }

        public void setIsStar(int isStar) {
            this.isStar = isStar;
        }

        public CouponInfoBean getCouponInfo() {
            return couponInfo;
        }

        public void setCouponInfo(CouponInfoBean couponInfo) {
            this.couponInfo = couponInfo;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public int getShopTab() {
            return shopTab;
        }

        public void setShopTab(int shopTab) {
            this.shopTab = shopTab;
        }

        public String getShopTypeId() {
            return shopTypeId;
        }

        public void setShopTypeId(String shopTypeId) {
            this.shopTypeId = shopTypeId;
        }

        public String getShopUserId() {
            return shopUserId;
        }

        public void setShopUserId(String shopUserId) {
            this.shopUserId = shopUserId;
        }

        public String getCoverPic() {
            return coverPic;
        }

        public void setCoverPic(String coverPic) {
            this.coverPic = coverPic;
        }

        public int getDeliverMinMoney() {
            return deliverMinMoney;
        }

        public void setDeliverMinMoney(int deliverMinMoney) {
            this.deliverMinMoney = deliverMinMoney;
        }

        public String getShopType() {
            return shopType;
        }

        public void setShopType(String shopType) {
            this.shopType = shopType;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }


        /**
         * Only an isStar of exactly 1 counts as true; 0, 2 or any other value gives false.
         */
        public boolean isStart() {
            if (isStar == 1) {
                return true;
            } else {
                return false;
            }
        }

        /**
         * Summary of the shop's coupon offer, shown as one line of text plus a count.
         */
        public static class CouponInfoBean {

            /**
             * Below 1 hides the coupon strip in the adapter; otherwise it is shown as the number
             * of offers.
             */
            private int couponNum;
            /**
             * Meaning depends on couponType: discount figure for type 1, reduction for type 2, and
             * voucher value for any other.
             */
            private int amount;
            private String couponId;
            /**
             * 1 and 2 pick the discount and threshold-reduction texts, and any other value is
             * treated as a voucher.
             */
            private int couponType;
            /**
             * Spend threshold shown for types 1 and 2; the voucher text ignores it.
             */
            private int useMinMoney;

            public int getCouponNum() {
                return couponNum;
            }

            public void setCouponNum(int couponNum) {
                this.couponNum = couponNum;
            }

            public int getAmount() {
                return amount;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public String getCouponId() {
                return couponId;
            }

            public void setCouponId(String couponId) {
                this.couponId = couponId;
            }

            public int getCouponType() {
                return couponType;
            }

            public void setCouponType(int couponType) {
                this.couponType = couponType;
            }

            public int getUseMinMoney() {
                return useMinMoney;
            }

            public void setUseMinMoney(int useMinMoney) {
                this.useMinMoney = useMinMoney;
            }
        }
    }
}
