/*
 * Holds one list of special-offer goods, each with a picture address, a name, two prices and an
 * id. Every field has a setter, so a screen may change or replace items after parsing.
 */
package com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_01_store_integration.bean;

import java.util.List;

/** Server answer, parsed with GsonUtils; field names are those of the JSON. */
public class SpecialGoodsBean {
    /**
     * Null until parsed or set; nothing here substitutes an empty list.
     */
    private List<GoodsListBean> goodsList;

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    /**
     * Stores the given list reference as is, without copying it.
     */
    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }

    public static class GoodsListBean {
        private String picUri;
        private String goodsName;
        /**
         * Prices are doubles, so amounts such as 0.1 are not held exactly; rounding for display is
         * left to callers.
         */
        private double prePrice;
        private double marketPrice;
        private String goodsId;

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

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }
    }
}
