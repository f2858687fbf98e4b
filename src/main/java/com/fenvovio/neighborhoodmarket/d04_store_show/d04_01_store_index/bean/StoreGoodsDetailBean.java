/*
 * Holds a goods detail answer as two nested objects: GoodsInfoListBean for the item and
 * ShopInfoListBean for its shop. Each has plain accessors that do no checks.
 */
package com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.bean;

import java.util.List;

/** Server answer, parsed with GsonUtils; field names are those of the JSON. */
public class StoreGoodsDetailBean {
    /**
     * Although their type names contain List, goodsInfoList and shopInfoList each hold a single
     * object. Gson therefore expects JSON objects for them, not arrays.
     */
    private GoodsInfoListBean goodsInfoList;
    private ShopInfoListBean shopInfoList;

    public GoodsInfoListBean getGoodsInfoList() {
        return goodsInfoList;
    }

    public void setGoodsInfoList(GoodsInfoListBean goodsInfoList) {
        this.goodsInfoList = goodsInfoList;
    }

    public ShopInfoListBean getShopInfoList() {
        return shopInfoList;
    }

    public void setShopInfoList(ShopInfoListBean shopInfoList) {
        this.shopInfoList = shopInfoList;
    }

    public static class GoodsInfoListBean {
        private List<String> goodsPic;
        private int goodSoldNum;
        private String goodName;
        /**
         * prePrice and marketPrice are doubles with no ordering rule between them here.
         */
        private double prePrice;
        private double marketPrice;
        /**
         * specMap is a list of name and value pairs rather than a Map, so duplicate names are kept
         * and order follows the list.
         */
        private List<SpecMapBean> specMap;
        /**
         * extProp stays a String. Any structure inside it is left to the caller to parse.
         */
        private String extProp;

        /**
         * Returns the stored picture list itself, null when never set.
         */
        public List<String> getGoodsPic() {
            return goodsPic;
        }

        public void setGoodsPic(List<String> goodsPic) {
            this.goodsPic = goodsPic;
        }

        public int getGoodSoldNum() {
            return goodSoldNum;
        }

        public void setGoodSoldNum(int goodSoldNum) {
            this.goodSoldNum = goodSoldNum;
        }

        public String getGoodName() {
            return goodName;
        }

        public void setGoodName(String goodName) {
            this.goodName = goodName;
        }

        public double getPrePrice() {
            return prePrice;
        }

        public void setPrePrice(double prePrice) {
            this.prePrice = prePrice;
        }

        public double getMarketPrice() {
            return marketPrice;
        }

        public void setMarketPrice(double marketPrice) {
            this.marketPrice = marketPrice;
        }

        public List<SpecMapBean> getSpecMap() {
            return specMap;
        }

        public void setSpecMap(List<SpecMapBean> specMap) {
            this.specMap = specMap;
        }

        public String getExtProp() {
            return extProp;
        }

        public void setExtProp(String extProp) {
            this.extProp = extProp;
        }

        /**
         * One spec entry: a name with its value, both Strings, each null when never set.
         */
        public static class SpecMapBean {
            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }

    /**
     * The shop part carries a picture, a name and an address as Strings, beside the int isLive.
     */
    public static class ShopInfoListBean {
        private String shopPic;
        /**
         * isLive is a bare int, 0 when never set. Its other values are not named in this class.
         */
        private int isLive;
        private String shopName;
        private String addressName;

        public String getShopPic() {
            return shopPic;
        }

        public void setShopPic(String shopPic) {
            this.shopPic = shopPic;
        }

        public int getIsLive() {
            return isLive;
        }

        public void setIsLive(int isLive) {
            this.isLive = isLive;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getAddressName() {
            return addressName;
        }

        public void setAddressName(String addressName) {
            this.addressName = addressName;
        }
    }
}
