/*
 * One search answer carries three item lists, goods, services and shops, next to a single
 * totalCount and pageSize; nothing here ties the counts to one list or checks them against list
 * sizes. Every item kind carries its shop's id, and a shop may carry a nested coupon summary.
 * Every field has a setter, so screens may change values after parsing, and any list or nested
 * object not filled stays null.
 */
package com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_03_goods_searchresult.bean;

import java.util.List;

/** Server answer, parsed with GsonUtils; field names are those of the JSON. */
public class SearchResultBean {
    /**
     * Each of the three lists may be null on its own, so a screen showing one kind must check its
     * own list.
     */
    private List<GoodsListBean> goodsList;
    /**
     * A paging check such as ceil(45 / 20) = 3 pages holds only if these two numbers describe the
     * list on screen, which this class leaves to the caller.
     */
    private int totalCount;
    private int pageSize;
    private List<ServeListBean> serveList;
    private List<ShopListBean> shopList;

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }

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

    public List<ServeListBean> getServeList() {
        return serveList;
    }

    public void setServeList(List<ServeListBean> serveList) {
        this.serveList = serveList;
    }

    public List<ShopListBean> getShopList() {
        return shopList;
    }

    public void setShopList(List<ShopListBean> shopList) {
        this.shopList = shopList;
    }

    /**
     * A goods hit keeps goodsId and shopId apart, so the goods and its shop can each be looked up.
     */
    public static class GoodsListBean {
        private String picUri;
        private String goodsName;
        private int buyNum;
        /**
         * Both prices are doubles, inexact for values such as 0.1, and nothing here keeps prePrice
         * below marketPrice.
         */
        private double marketPrice;
        private double prePrice;
        private int distance;
        private String goodsId;
        private String shopId;

        public String getPicUri() {
            return picUri;
        }

        public void setPicUri(String picUri) {
            this.picUri = picUri;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public int getBuyNum() {
            return buyNum;
        }

        public void setBuyNum(int buyNum) {
            this.buyNum = buyNum;
        }

        public double getMarketPrice() {
            return marketPrice;
        }

        public void setMarketPrice(double marketPrice) {
            this.marketPrice = marketPrice;
        }

        public double getPrePrice() {
            return prePrice;
        }

        public void setPrePrice(double prePrice) {
            this.prePrice = prePrice;
        }

        public int getDistance() {
            return distance;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }
    }

    /**
     * Mirrors a goods hit but names its picture coverPic and its id serviceId, and has no buyNum.
     */
    public static class ServeListBean {
        private String coverPic;
        private String serviceName;
        private double marketPrice;
        private double prePrice;
        private int distance;
        private String serviceId;
        private String shopId;

        public String getCoverPic() {
            return coverPic;
        }

        public void setCoverPic(String coverPic) {
            this.coverPic = coverPic;
        }

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public double getMarketPrice() {
            return marketPrice;
        }

        public void setMarketPrice(double marketPrice) {
            this.marketPrice = marketPrice;
        }

        public double getPrePrice() {
            return prePrice;
        }

        public void setPrePrice(double prePrice) {
            this.prePrice = prePrice;
        }

        public int getDistance() {
            return distance;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public String getServiceId() {
            return serviceId;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }
    }

    /**
     * A shop hit; couponNum and couponInfo are separate fields, so a count above zero does not
     * guarantee couponInfo is filled, nor the reverse.
     */
    public static class ShopListBean {
        private String coverPic;
        private String shopName;
        /**
         * shopTab and starLevel are plain ints with no range check here.
         */
        private int shopTab;
        private int starLevel;
        private double deliverMinMoney;
        private int distance;
        private String shopType;
        /**
         * Stays null when the answer has no coupon object, so read it only after a null check.
         */
        private SearchResultBean.ShopListBean.CouponInfoBean couponInfo;
        private int couponNum;
        /**
         * haveGoods is a String, not a boolean, so any test on it is a string comparison.
         */
        private String haveGoods;
        private String shopId;

        public String getCoverPic() {
            return coverPic;
        }

        public void setCoverPic(String coverPic) {
            this.coverPic = coverPic;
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

        public int getStarLevel() {
            return starLevel;
        }

        public void setStarLevel(int starLevel) {
            this.starLevel = starLevel;
        }

        public double getDeliverMinMoney() {
            return deliverMinMoney;
        }

        public void setDeliverMinMoney(double deliverMinMoney) {
            this.deliverMinMoney = deliverMinMoney;
        }

        public int getDistance() {
            return distance;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public String getShopType() {
            return shopType;
        }

        public void setShopType(String shopType) {
            this.shopType = shopType;
        }

        /**
         * Returns the stored object itself, so its setters change this shop's coupon in place.
         */
        public SearchResultBean.ShopListBean.CouponInfoBean getCouponInfo() {
            return couponInfo;
        }

        public void setCouponInfo(SearchResultBean.ShopListBean.CouponInfoBean couponInfo) {
            this.couponInfo = couponInfo;
        }

        public int getCouponNum() {
            return couponNum;
        }

        public void setCouponNum(int couponNum) {
            this.couponNum = couponNum;
        }

        public String getHaveGoods() {
            return haveGoods;
        }

        public void setHaveGoods(String haveGoods) {
            this.haveGoods = haveGoods;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        /**
         * A coupon summary: a couponType number plus amount and useMinMoney as doubles; nothing
         * here checks one against the other.
         */
        public static class CouponInfoBean {
            private int couponType;
            private double amount;
            private double useMinMoney;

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

            public double getUseMinMoney() {
                return useMinMoney;
            }

            public void setUseMinMoney(double useMinMoney) {
                this.useMinMoney = useMinMoney;
            }
        }
    }
}
