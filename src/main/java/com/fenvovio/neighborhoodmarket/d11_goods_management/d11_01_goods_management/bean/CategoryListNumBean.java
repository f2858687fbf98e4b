/*
 * Wraps the category list from one reply; each CategoryListBean entry holds a name, an id and a
 * goods count.
 */
package com.fenvovio.neighborhoodmarket.d11_goods_management.d11_01_goods_management.bean;

import java.util.List;

/** Server answer, parsed with GsonUtils; field names are those of the JSON. */
public class CategoryListNumBean {
    /**
     * This stays null until set, so check it before iterating.
     */
    private List<CategoryListBean> categoryList;

    public List<CategoryListBean> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<CategoryListBean> categoryList) {
        this.categoryList = categoryList;
    }

    public static class CategoryListBean {
        private String categoryName;
        /**
         * The count is text here, not an int as in CategoryDelNumBean, so any arithmetic needs a
         * parse first; Integer.parseInt throws NumberFormatException on non-digit text.
         */
        private String goodsCount;
        private String categoryId;

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getGoodsCount() {
            return goodsCount;
        }

        public void setGoodsCount(String goodsCount) {
            this.goodsCount = goodsCount;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }
    }
}
