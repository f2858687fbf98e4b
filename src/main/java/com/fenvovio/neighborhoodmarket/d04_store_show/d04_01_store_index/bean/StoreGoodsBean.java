/*
 * Holds a store's goods page as two parallel lists: goods categories and products. A product is
 * tied to a category only through its goodsCategoryId string, the same value a category returns
 * from getGoodsCategoryId. Each category also carries a local isChecked selection flag, and each
 * product carries a local count, and neither of these affects the other list. The toString methods
 * print the fields of both levels, but they leave out isChecked and count.
 */
package com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.bean;

import java.util.List;

public class StoreGoodsBean{

    /**
     * Both lists stay null until they are set, and the getters return them by reference.
     */
    private List<GoodsCategoryListBean> goodsCategoryList;
    private List<ProductListBean> productList;

    public List<GoodsCategoryListBean> getGoodsCategoryList() {
        return goodsCategoryList;
    }

    public List<ProductListBean> getProductList() {
        return productList;
    }

    public void setGoodsCategoryList(List<GoodsCategoryListBean> goodsCategoryList) {
        this.goodsCategoryList = goodsCategoryList;
    }

    public void setProductList(List<ProductListBean> productList) {
        this.productList = productList;
    }

    @Override
    public String toString() {
        // Prints under the label DataBean, and each list through its elements' own toString.
        return "DataBean{" +
                "goodsCategoryList=" + goodsCategoryList +
                ", productList=" + productList +
                '}';
    }

    public static class GoodsCategoryListBean {
        /**
         * Reached through getGoodsCategoryId and setGoodsCategoryId, not through accessors named
         * after categoryId.
         */
        private String categoryId; //商品分类id
        private String categoryName; //商品分类名称
        /**
         * Selection state for the category list, false by default; toString leaves it out.
         */
        private boolean isChecked;

        public String getCategoryName() {
            return categoryName;
        }

        public String getGoodsCategoryId() {
            return categoryId;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }


        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public void setGoodsCategoryId(String goodsCategoryId) {
            this.categoryId = goodsCategoryId;
        }

        @Override
        public String toString() {
            // Labels the id as goodsCategoryId to match the accessors rather than the field name.
            return "GoodsCategoryListBean{" +
                    "goodsCategoryId='" + categoryId + '\'' +
                    ", categoryName='" + categoryName + '\'' +
                    '}';
        }
    }

    public static class ProductListBean {

        /**
         * The category key: matching it to GoodsCategoryListBean.getGoodsCategoryId is what places
         * a product under a category.
         */
        private String goodsCategoryId;
        private String goodsId;
        private String goodsPicUri;
        private String goodsName;
        /**
         * vendNum is a plain int count, and marketPrice and prePrice are doubles stored as given.
         */
        private int vendNum;
        private double marketPrice;
        private double prePrice;
        /**
         * A local count, 0 by default, readable and writable but missing from toString.
         */
        private int count;

        public int getCount() {
            return count;
        }

        public String getGoodsCategoryId() {
            return goodsCategoryId;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsPicUri() {
            return goodsPicUri;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public int getVendNum() {
            return vendNum;
        }

        public double getMarketPrice() {
            return marketPrice;
        }

        public double getPrePrice() {
            return prePrice;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setGoodsCategoryId(String goodsCategoryId) {
            this.goodsCategoryId = goodsCategoryId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public void setGoodsPicUri(String goodsPicUri) {
            this.goodsPicUri = goodsPicUri;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setVendNum(int vendNum) {
            this.vendNum = vendNum;
        }

        public void setMarketPrice(double marketPrice) {
            this.marketPrice = marketPrice;
        }

        public void setPrePrice(double prePrice) {
            this.prePrice = prePrice;
        }

        @Override
        public String toString() {
            return "ProductListBean{" +
                    "goodsCategoryId='" + goodsCategoryId + '\'' +
                    ", goodsId='" + goodsId + '\'' +
                    ", goodsPicUri='" + goodsPicUri + '\'' +
                    ", goodsName='" + goodsName + '\'' +
                    ", vendNum=" + vendNum +
                    ", marketPrice=" + marketPrice +
                    ", prePrice=" + prePrice +
                    '}';
        }
    }
}
