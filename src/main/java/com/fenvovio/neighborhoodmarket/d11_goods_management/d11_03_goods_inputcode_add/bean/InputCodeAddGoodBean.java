/*
 * Carries the goods details returned for a barcode lookup: a reference price, a picture count, the
 * goods name, the barcode, a list of name/value properties and a list of picture URIs. Both models
 * in this package parse the server's reply string into this class, and their presenters hand it
 * unchanged to the screen. The setters and getters do no checking, and the sample reply shows the
 * two lists arriving empty.
 */
package com.fenvovio.neighborhoodmarket.d11_goods_management.d11_03_goods_inputcode_add.bean;

import java.util.List;

/**
 * @描述: 手动条码返回
 */

public class InputCodeAddGoodBean {


    /**
     * refPrice : 73.0
     * picSum : 0
     * goodsName : 小米PIUS充电保护1
     * barCode : 0123456789
     * propJson : []
     * picUriList : []
     */

    private double refPrice;
    /**
     * Kept apart from picUriList; nothing here keeps it equal to that list's size.
     */
    private int picSum;
    private String goodsName;
    private String barCode;
    /**
     * May be empty, as in the sample reply; the getter returns this same list, not a copy, so a
     * caller's changes show here.
     */
    private List<PropJsonBean> propJson;
    private List<String> picUriList;

    public double getRefPrice() {
        return refPrice;
    }

    public int getPicSum() {
        return picSum;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getBarCode() {
        return barCode;
    }

    public List<PropJsonBean> getPropJson() {
        return propJson;
    }

    public List<String> getPicUriList() {
        return picUriList;
    }

    public void setRefPrice(double refPrice) {
        this.refPrice = refPrice;
    }

    public void setPicSum(int picSum) {
        this.picSum = picSum;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public void setPropJson(List<PropJsonBean> propJson) {
        this.propJson = propJson;
    }

    public void setPicUriList(List<String> picUriList) {
        this.picUriList = picUriList;
    }

    @Override
    public String toString() {
        // Lists print through their own toString, so each property appears in PropJsonBean form.
        return "InputCodeAddGoodBean{" +
                "refPrice=" + refPrice +
                ", picSum=" + picSum +
                ", goodsName='" + goodsName + '\'' +
                ", barCode='" + barCode + '\'' +
                ", propJson=" + propJson +
                ", picUriList=" + picUriList +
                '}';
    }

    /**
     * One property of the goods as a name and a value, as in the sample above.
     */
    public static class PropJsonBean {
        /**
         * name : jeanse
         * value : 牛仔裤
         */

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

        @Override
        public String toString() {
            return "PropJsonBean{" +
                    "name='" + name + '\'' +
                    ", value='" + value + '\'' +
                    '}';
        }
    }
}
