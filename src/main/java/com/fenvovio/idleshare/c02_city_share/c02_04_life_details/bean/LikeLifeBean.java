/*
 * Holds one list of goods, each with an id, an int type, a picture URI, a name, an int flag, a
 * rent as a double and a degree string. Getters return fields as last set; the list stays null
 * until setGoodsList runs.
 */
package com.fenvovio.idleshare.c02_city_share.c02_04_life_details.bean;

import java.util.List;

/**
 * Parsed from the server's answer with GsonUtils.
 */
public class LikeLifeBean {
    /**
     * Null until set; check before iterating.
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
        private String goodsId;
        private int goodsType;
        private String picUri1;
        private String goodsName;
        /**
         * Int flag kept as given; 0 when unset.
         */
        private int isNeighbour;
        /**
         * Double, so decimal amounts may round in binary; 0.0 when unset.
         */
        private double rent;
        private String degree;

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
    }
}
