/*
 * Holds a page of goods with a total count and a page size; each entry carries a createTime string
 * next to the name, picture, degree, type, flag, service list, rent and deposit fields. Nothing
 * here computes anything; lists stay null until set, and the count is not tied to the list's size.
 */
package com.fenvovio.idleshare.c02_city_share.c02_03_starting_on_the_new.bean;

import java.util.List;

/**
 * Parsed from the server's answer with GsonUtils.
 */
public class NewGoodsInfoBean {
    private int totalCount;
    /**
     * Plain int kept as given; nothing checks it against goodsList.size().
     */
    private int pageSize;
    /**
     * Null until set; check before iterating.
     */
    private List<GoodsListBean> goodsList;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }

    /** One entry of the list above. */
    public static class GoodsListBean {
        private String picUri1;
        private String degree;
        private String goodsName;
        private int deliverType;
        /**
         * Null unless set; an entry may hold null or an empty list.
         */
        private List<String> serviceExtList;
        private int isNeighbour;
        /**
         * Time kept as text; nothing parses or orders entries by it.
         */
        private String createTime;
        /**
         * Doubles, so decimal amounts may round in binary; 0.0 when unset.
         */
        private double rent;
        private double deposit;
        private String goodsId;
        private int goodsType;

        public String getPicUri1() {
            return picUri1;
        }

        public void setPicUri1(String picUri1) {
            this.picUri1 = picUri1;
        }

        public String getDegree() {
            return degree;
        }

        public void setDegree(String degree) {
            this.degree = degree;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public int getDeliverType() {
            return deliverType;
        }

        public void setDeliverType(int deliverType) {
            this.deliverType = deliverType;
        }

        public List<String> getServiceExtList() {
            return serviceExtList;
        }

        public void setServiceExtList(List<String> serviceExtList) {
            this.serviceExtList = serviceExtList;
        }

        public int getIsNeighbour() {
            return isNeighbour;
        }

        public void setIsNeighbour(int isNeighbour) {
            this.isNeighbour = isNeighbour;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public double getRent() {
            return rent;
        }

        public void setRent(double rent) {
            this.rent = rent;
        }

        public double getDeposit() {
            return deposit;
        }

        public void setDeposit(double deposit) {
            this.deposit = deposit;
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
