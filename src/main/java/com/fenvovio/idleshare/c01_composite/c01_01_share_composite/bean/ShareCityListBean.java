/*
 * Holds a list of goods items, each with one picture path, a name, a neighbour flag, a rent, a
 * degree string, an id and an int type. The classes only store and return these values.
 */
package com.fenvovio.idleshare.c01_composite.c01_01_share_composite.bean;

import java.util.List;

/**
 * Parsed from the server's answer with GsonUtils.
 */
public class ShareCityListBean {
    /**
     * Null until setGoodsList is called.
     */
    private List<GoodsListBean> goodsList;

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }

    /** One entry of the list above. */
    public static class GoodsListBean {
        /**
         * One picture path per item, unlike the list of paths in ShareBeanList.GoodsListBean.
         */
        private String picUri1;
        private String goodsName;
        /**
         * An int flag whose values this class does not interpret.
         */
        private int isNeighbour;
        /**
         * A double with no rounding applied here.
         */
        private double rent;
        private String degree;
        private String goodsId;
        /**
         * An int here, while TaShareGoods.ShareListBean keeps goodsType as a String, so values
         * from the two cannot be compared directly.
         */
        private int goodsType;

        public String getPicUri1() {
            return picUri1;
        }

        public void setPicUri1(String picUri1) {
            this.picUri1 = picUri1;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public int getIsNeighbour() {
            return isNeighbour;
        }

        public void setIsNeighbour(int isNeighbour) {
            this.isNeighbour = isNeighbour;
        }

        public double getRent() {
            return rent;
        }

        public void setRent(double rent) {
            this.rent = rent;
        }

        public String getDegree() {
            return degree;
        }

        public void setDegree(String degree) {
            this.degree = degree;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public int getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(int goodsType) {
            this.goodsType = goodsType;
        }
    }
}
