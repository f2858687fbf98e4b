/*
 * Holds a page of goods with a total count and a page size, each entry adding an indexNumber and a
 * sortNum to the usual name, picture, type, rent and deposit fields. Getters return the fields as
 * last set; list fields stay null until set, and totalCount is not tied to goodsList's size.
 */
package com.fenvovio.idleshare.c02_city_share.c02_02_top_ranking.bean;

import java.util.List;

/**
 * Parsed from the server's answer with GsonUtils.
 */
public class GoodsInfoBean {
    private int totalCount;
    /**
     * Plain int kept as given; nothing compares it with goodsList.size().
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
        private int isNeighbour;
        /**
         * Null unless set; may also be empty.
         */
        private List<String> serviceExtList;
        /**
         * Doubles, so decimal amounts may round in binary; 0.0 when unset.
         */
        private double rent;
        private double deposit;
        /**
         * Kept as text, so comparing two values orders them as strings, not numbers.
         */
        private String indexNumber;
        /**
         * Int, 0 when unset; nothing here sorts goodsList by it.
         */
        private int sortNum;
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

        public int getIsNeighbour() {
            return isNeighbour;
        }

        public void setIsNeighbour(int isNeighbour) {
            this.isNeighbour = isNeighbour;
        }

        public List<String> getServiceExtList() {
            return serviceExtList;
        }

        public void setServiceExtList(List<String> serviceExtList) {
            this.serviceExtList = serviceExtList;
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

        public String getIndexNumber() {
            return indexNumber;
        }

        public void setIndexNumber(String indexNumber) {
            this.indexNumber = indexNumber;
        }

        public int getSortNum() {
            return sortNum;
        }

        public void setSortNum(int sortNum) {
            this.sortNum = sortNum;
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
