/*
 * Holds one page of leaseback goods as parsed from a JSON response by `LeasebackModel`: the page
 * size, the total count and the list of item records. Each `RetGoodsBean` carries the prices,
 * delivery type and fee, stock count, image path and cashback percentage that the adapter shows
 * and copies into an `OrderBean`. Field names have to match the response keys for the parser to
 * fill them.
 */
package com.fenvovio.idleshare.c03_leaseback.c03_01_leaseback_index.bean;

import java.util.List;

public class GoodsBean {

    private int pageSize;
    /**
     * Nothing here defaults this to an empty list, so its value is whatever the parser leaves when
     * the key is missing.
     */
    private List<RetGoodsBean> retGoods;
    private int totalCount;

    public int getPageSize() {
        return pageSize;
    }

    public List<RetGoodsBean> getRetGoods() {
        return retGoods;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRetGoods(List<RetGoodsBean> retGoods) {
        this.retGoods = retGoods;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * One goods record. The adapter reads every field except `text`.
     */
    public static class RetGoodsBean {


        /**
         * Shown as the main price, split at the decimal point.
         */
        private double asPrice;   //商家让利价
        private double deliverMoney;   //配送费
        private String deliverType;   //配送类型
        private String goodsId;   //货品ID
        private String goodsName;   //货品名称
        /**
         * Any value above 0 enables the buy button; 0 or below shows the out-of-stock state.
         */
        private int invSum;   //库存数
        /**
         * Shown with a ¥ prefix as the old price and copied into `OrderBean.price`.
         */
        private double marketPrice;   //市场价
        /**
         * A relative path that the adapter appends to `AppConfig.SERVER_RESOURCE_URL` before
         * loading.
         */
        private String picUri1;   //主图
        /**
         * A whole-number percentage; 15 is shown as 最高返现15%.
         */
        private int retLv;   //最高返现比例(%)
        private String text;   //说明

        public double getAsPrice() {
            return asPrice;
        }

        public double getDeliverMoney() {
            return deliverMoney;
        }

        public String getDeliverType() {
            return deliverType;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public int getInvSum() {
            return invSum;
        }

        public double getMarketPrice() {
            return marketPrice;
        }

        public String getPicUri1() {
            return picUri1;
        }

        public int getRetLv() {
            return retLv;
        }

        public String getText() {
            return text;
        }

        public void setAsPrice(double asPrice) {
            this.asPrice = asPrice;
        }

        public void setDeliverMoney(double deliverMoney) {
            this.deliverMoney = deliverMoney;
        }

        public void setDeliverType(String deliverType) {
            this.deliverType = deliverType;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setInvSum(int invSum) {
            this.invSum = invSum;
        }

        public void setMarketPrice(double marketPrice) {
            this.marketPrice = marketPrice;
        }

        public void setPicUri1(String picUri1) {
            this.picUri1 = picUri1;
        }

        public void setRetLv(int retLv) {
            this.retLv = retLv;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
