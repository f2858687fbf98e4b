/*
 * Plain data holder for a goods listing result that keeps items in two separate lists,
 * goodsDownList and goodsUpList, with a count for each and paging totals. It has no logic: fields
 * are read and written only through getters and setters, and the two nested item classes carry
 * identical fields.
 */
package com.fenvovio.neighborhoodmarket.d11_goods_management.d11_02_goods_list.bean;

import java.util.List;

@Deprecated
public class SearchGoodsBean {

    /**
     * goodsDownNum and goodsUpNum are ints set apart from the lists; nothing here keeps them equal
     * to goodsDownList.size() or goodsUpList.size().
     */
    private int goodsDownNum;
    private int goodsUpNum;
    /**
     * pageSize and totalCount are stored as received; this class derives no page count from them.
     */
    private int pageSize;
    private int totalCount;
    /**
     * Both lists start null and stay null until a setter runs, so readers must null-check before
     * iterating.
     */
    private List<GoodsDownListBean> goodsDownList;
    private List<GoodsUpListBean> goodsUpList;

    public int getGoodsDownNum() {
        return goodsDownNum;
    }

    public void setGoodsDownNum(int goodsDownNum) {
        this.goodsDownNum = goodsDownNum;
    }

    public int getGoodsUpNum() {
        return goodsUpNum;
    }

    public void setGoodsUpNum(int goodsUpNum) {
        this.goodsUpNum = goodsUpNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<GoodsDownListBean> getGoodsDownList() {
        return goodsDownList;
    }

    public void setGoodsDownList(List<GoodsDownListBean> goodsDownList) {
        this.goodsDownList = goodsDownList;
    }

    public List<GoodsUpListBean> getGoodsUpList() {
        return goodsUpList;
    }

    public void setGoodsUpList(List<GoodsUpListBean> goodsUpList) {
        this.goodsUpList = goodsUpList;
    }

    /**
     * Item shape for goodsDownList entries; being static nested, instances need no enclosing
     * SearchGoodsBean.
     */
    public static class GoodsDownListBean {

        private String goodId;
        private String goodName;
        /**
         * Prices and releaseState are plain ints with no range check; any value a setter receives
         * is kept.
         */
        private int marketPrice;
        private int prePrice;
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

        public int getMarketPrice() {
            return marketPrice;
        }

        public void setMarketPrice(int marketPrice) {
            this.marketPrice = marketPrice;
        }

        public int getPrePrice() {
            return prePrice;
        }

        public void setPrePrice(int prePrice) {
            this.prePrice = prePrice;
        }

        public int getReleaseState() {
            return releaseState;
        }

        public void setReleaseState(int releaseState) {
            this.releaseState = releaseState;
        }
    }

    /**
     * Same fields as GoodsDownListBean but a distinct type, so an item from one list cannot go
     * into the other without copying its fields.
     */
    public static class GoodsUpListBean {

        private String goodId;
        private String goodName;
        private int marketPrice;
        private int prePrice;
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

        public int getMarketPrice() {
            return marketPrice;
        }

        public void setMarketPrice(int marketPrice) {
            this.marketPrice = marketPrice;
        }

        public int getPrePrice() {
            return prePrice;
        }

        public void setPrePrice(int prePrice) {
            this.prePrice = prePrice;
        }

        public int getReleaseState() {
            return releaseState;
        }

        public void setReleaseState(int releaseState) {
            this.releaseState = releaseState;
        }
    }
}
