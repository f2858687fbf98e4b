/*
 * Holds one page of shop results: the page size, the total count and the shop list. Each shop
 * carries display fields, integer and numeric flags, and a nested coupon summary. Every member is
 * a plain field with a getter and setter. The only derived value is isStart, which turns the
 * integer isStar into a boolean. Nothing here validates values, and shopList stays null until it
 * is set.
 */
package com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_01_store_integration.bean;

import java.util.List;

/**
 * desc:下楼门店数据
 */
public class DownStairsStoreDataBean {
    /**
     * Both paging figures are doubles, so a caller that needs whole numbers must convert them,
     * e.g. 20.0 to 20.
     */
    private double pageSize;
    private double totalCount;

    /**
     * shopList is null until setShopList runs; getShopList returns the same list reference that
     * was stored.
     */
    private List<ShopListBean> shopList;

    public double getPageSize() {
        return pageSize;
    }

    public void setPageSize(double pageSize) {
        this.pageSize = pageSize;
    }

    public List<ShopListBean> getShopList() {
        return shopList;
    }

    public void setShopList(List<ShopListBean> shopList) {
        this.shopList = shopList;
    }

    public double getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(double totalCount) {
        this.totalCount = totalCount;
    }

    public static class ShopListBean {

        /**
         * The nested coupon summary is null until set, so readers must check it before reading its
         * fields.
         */
        private CouponInfoBean couponInfo;
        private String coverPic;
        /**
         * 配送费依据金额
         */
        private double deliverMinMoney;
        /**
         * 距离
         */
        private double distance;
        /**
         * 门店二维码
         */
        private String equipmentCode;
        /**
         * equipmentSwitch and wavSwitch are stored as doubles; nothing in this class interprets
         * their values.
         */
        private double equipmentSwitch;
        /**
         * 是否有零售业务
         */
        private int haveGoods;
        /**
         * 未读消息是否关闭声音
         */
        private int isNoSeeMsg;
        /**
         * 是否关注
         */
        private int isStar;
        /**
         * Unlike the int flags around it, this flag is a boolean, read through isUnReadMsg and
         * written through setUnReadMsg.
         */
        private boolean isUnReadMsg;
        /**
         * 门店id
         */
        private String shopId;
        /**
         * 门店名称
         */
        private String shopName;
        /**
         * 显示门店专区接口tab
         *  1：零售业务 2：优选商城  3：投资商社区 4：便民缴费
         */
        private int shopTab;
        /**
         * 门店类型名称
         */
        private String shopType;
        /**
         * The type id and the owner user id are kept as strings, alongside the shopType display
         * name.
         */
        private String shopTypeId;
        private String shopUserId;
        /**
         * 门店评分
         */
        private double starLevel;
        private String tel;
        /**
         * videoOpen is an int with no derived boolean getter, so its raw value is what readers
         * receive.
         */
        private int videoOpen;
        private double wavSwitch;

        public CouponInfoBean getCouponInfo() {
            return couponInfo;
        }

        public void setCouponInfo(CouponInfoBean couponInfo) {
            this.couponInfo = couponInfo;
        }

        public String getCoverPic() {
            return coverPic;
        }

        public void setCoverPic(String coverPic) {
            this.coverPic = coverPic;
        }

        public double getDeliverMinMoney() {
            return deliverMinMoney;
        }

        public void setDeliverMinMoney(double deliverMinMoney) {
            this.deliverMinMoney = deliverMinMoney;
        }

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public String getEquipmentCode() {
            return equipmentCode;
        }

        public void setEquipmentCode(String equipmentCode) {
            this.equipmentCode = equipmentCode;
        }

        public double getEquipmentSwitch() {
            return equipmentSwitch;
        }

        public void setEquipmentSwitch(double equipmentSwitch) {
            this.equipmentSwitch = equipmentSwitch;
        }

        public int getHaveGoods() {
            return haveGoods;
        }

        public void setHaveGoods(int haveGoods) {
            this.haveGoods = haveGoods;
        }

        public int getIsNoSeeMsg() {
            return isNoSeeMsg;
        }

        public void setIsNoSeeMsg(int isNoSeeMsg) {
            this.isNoSeeMsg = isNoSeeMsg;
        }

        public int getIsStar() {
            return isStar;
        }

        public void setIsStar(int isStar) {
            this.isStar = isStar;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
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

        public String getShopType() {
            return shopType;
        }

        public void setShopType(String shopType) {
            this.shopType = shopType;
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

        public double getStarLevel() {
            return starLevel;
        }

        public void setStarLevel(double starLevel) {
            this.starLevel = starLevel;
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

        public boolean isUnReadMsg() {
            return isUnReadMsg;
        }

        public void setUnReadMsg(boolean unReadMsg) {
            isUnReadMsg = unReadMsg;
        }

        public double getWavSwitch() {
            return wavSwitch;
        }

        public void setWavSwitch(double wavSwitch) {
            this.wavSwitch = wavSwitch;
        }
        /**
         * Derived star flag, not a stored field: true only when isStar is exactly 1, so 1 gives
         * true while 0 or 2 give false.
         */
        public boolean isStart() {
          return   isStar==1;
        }

        /**
         * Coupon summary attached to a shop: amount and minimum spend as doubles, the id as a
         * string, and count and type as ints.
         */
        public static class CouponInfoBean {
            private double amount;
            private String couponId;
            private int couponNum;
            private int couponType;
            /**
             * useMinMoney, like amount, is a double, so these money values carry floating-point
             * rounding.
             */
            private double useMinMoney;

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public String getCouponId() {
                return couponId;
            }

            public void setCouponId(String couponId) {
                this.couponId = couponId;
            }

            public int getCouponNum() {
                return couponNum;
            }

            public void setCouponNum(int couponNum) {
                this.couponNum = couponNum;
            }

            public int getCouponType() {
                return couponType;
            }

            public void setCouponType(int couponType) {
                this.couponType = couponType;
            }

            public double getUseMinMoney() {
                return useMinMoney;
            }

            public void setUseMinMoney(double useMinMoney) {
                this.useMinMoney = useMinMoney;
            }
        }
    }
}
