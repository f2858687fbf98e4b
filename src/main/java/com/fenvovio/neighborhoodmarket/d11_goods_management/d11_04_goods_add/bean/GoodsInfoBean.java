/*
 * Holds one goods item in full: name, two prices, the category as both text and id, an extProp
 * string, name/value property pairs and picture strings. Every field sits behind a plain getter
 * and setter. The list setters keep the caller's list itself, so later changes to it show through
 * the getter.
 */
package com.fenvovio.neighborhoodmarket.d11_goods_management.d11_04_goods_add.bean;

import java.util.List;

/** Server answer, parsed with GsonUtils; field names are those of the JSON. */
public class GoodsInfoBean {
    private String goodsName;
    private double prePrice;
    private double marketPrice;
    /**
     * category and categoryId are set separately, and nothing here keeps the text in step with the
     * id.
     */
    private String category;
    private String extProp;
    /**
     * Each PropJsonBean is one name and value pair. The pairs keep the list's order, and duplicate
     * names are not merged.
     */
    private List<PropJsonBean> propJson;
    /**
     * This is null until set, and the entries are plain strings with no checks.
     */
    private List<String> goodPiclist;
    private String categoryId;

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

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getExtProp() {
        return extProp;
    }

    public void setExtProp(String extProp) {
        this.extProp = extProp;
    }

    public List<PropJsonBean> getPropJson() {
        return propJson;
    }

    public void setPropJson(List<PropJsonBean> propJson) {
        this.propJson = propJson;
    }

    public List<String> getGoodPiclist() {
        return goodPiclist;
    }

    public void setGoodPiclist(List<String> goodPiclist) {
        this.goodPiclist = goodPiclist;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public static class PropJsonBean {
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
