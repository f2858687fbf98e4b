/*
 * Holds a search result page: goodsUpNum and goodsDownNum, the paging numbers pageSize and
 * totalCount, and the goods on this page. Every field is a plain value with only the language
 * defaults.
 */
package com.fenvovio.neighborhoodmarket.d11_goods_management.d11_02_goods_list.bean;

import java.util.List;

/** Server answer, parsed with GsonUtils; field names are those of the JSON. */
public class SearchBean {
    /**
     * These two counters are never added together here, and nothing ties them to totalCount or to
     * the size of goodsList.
     */
    private int goodsUpNum;
    private int goodsDownNum;
    private int pageSize;
    /**
     * This is null until set, which differs from an empty list.
     */
    private List<GoodsListBean> goodsList;
    private int totalCount;

    public int getGoodsUpNum() {
        return goodsUpNum;
    }

    public void setGoodsUpNum(int goodsUpNum) {
        this.goodsUpNum = goodsUpNum;
    }

    public int getGoodsDownNum() {
        return goodsDownNum;
    }

    public void setGoodsDownNum(int goodsDownNum) {
        this.goodsDownNum = goodsDownNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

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

    /**
     * This is separate from DelGoodsBean.GoodsListBean despite the same name; only this one has
     * releaseState.
     */
    public static class GoodsListBean {
        private String goodId;
        private String goodName;
        /**
         * Both prices are doubles, so 0.1 is stored as the nearest binary fraction, and 0.1 + 0.2
         * gives 0.30000000000000004.
         */
        private double prePrice;
        private double marketPrice;
        /**
         * This is a raw int that stays 0 if never set; this class gives no meaning to any value.
         */
        private int releaseState;

        public String getGoodId() {
            return goodId;
        }

        public void setGoodId(String goodId) {
            this.goodId = goodId;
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

        public int getReleaseState() {
            return releaseState;
        }

        public void setReleaseState(int releaseState) {
            this.releaseState = releaseState;
        }
    }
}
