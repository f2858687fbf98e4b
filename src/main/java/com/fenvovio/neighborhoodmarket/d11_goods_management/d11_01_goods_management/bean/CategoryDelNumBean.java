/*
 * Holds one category with its name, id and goods count in plain fields. Unlike the list entry bean
 * in this package, goodsCount here is an int.
 */
package com.fenvovio.neighborhoodmarket.d11_goods_management.d11_01_goods_management.bean;

/** Server answer, parsed with GsonUtils; field names are those of the JSON. */
public class CategoryDelNumBean {
    private String categoryName;
    private int goodsCount;
    private String categoryId;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }
}
