/*
 * Holds the detail of one special-sale goods item, filled by parsing the server's response string
 * in SpecialGoodsDetailModel. Besides name, buyer count, two prices, pictures and an extra text
 * field, it carries a nested list of name/value pairs that ParameterAdapter lists. It has only
 * plain getters and setters: nothing is computed, checked or defaulted beyond Java's own defaults.
 */
package com.fenvovio.neighborhoodmarket.d04_store_show.d04_05_goods_detail.bean;

import java.util.List;

/**
 * 描    述：特卖商品的详情
 */

public class SpecialGoodsDetail {

    private String goodsName;
    private int buyerNum;
    /**
     * Prices are kept as doubles, and no rounding or currency handling happens here.
     */
    private double marketPrice;
    private String extProp;
    private double prePrice;
    private List<String> picList;
    /**
     * Reached through getPropJson and setPropJson rather than accessors named after the field. It
     * may be null if it was never set.
     */
    private List<PropJsonBean> propJsonList;

    public int getBuyerNum() {
        return buyerNum;
    }

    public String getExtProp() {
        return extProp;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public List<String> getPicList() {
        return picList;
    }

    public double getPrePrice() {
        return prePrice;
    }

    public List<PropJsonBean> getPropJson() {
        return propJsonList;
    }

    public void setBuyerNum(int buyerNum) {
        this.buyerNum = buyerNum;
    }

    public void setExtProp(String extProp) {
        this.extProp = extProp;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }

    public void setPrePrice(double prePrice) {
        this.prePrice = prePrice;
    }

    public void setPropJson(List<PropJsonBean> propJsonList) {
        this.propJsonList = propJsonList;
    }

    /**
     * One parameter row, whose name and value ParameterAdapter shows as plain text.
     */
    public static class PropJsonBean {

        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
