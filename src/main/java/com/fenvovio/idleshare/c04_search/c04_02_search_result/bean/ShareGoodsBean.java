/*
 * Holds one page of goods search results: the entries plus totalCount and pageSize, with each
 * entry as a nested bean of plain fields.
 */
package com.fenvovio.idleshare.c04_search.c04_02_search_result.bean;

import java.util.List;

/**
 * Parsed from the server's answer with GsonUtils.
 */
public class ShareGoodsBean {
    /**
     * Null when absent; the getter returns the list itself.
     */
    private List<ListBean> list;
    /**
     * totalCount and pageSize are stored as received; nothing here derives a page count from them.
     */
    private int totalCount;
    private int pageSize;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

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

    /** One entry of the list above. */
    public static class ListBean {
        private String imageUrl;
        private String degree;
        private String goodsName;
        /**
         * range, deliverType and distance are ints used as given; no units or allowed values are
         * set here.
         */
        private int range;
        private int deliverType;
        /**
         * Strings as received, and null when the field is absent.
         */
        private List<String> serviceList;
        /**
         * rent and deposit are doubles taken straight from the answer; nothing here rounds or
         * formats them.
         */
        private double rent;
        private double deposit;
        private int distance;
        /**
         * goodsId is text, so ids are compared with equals, not ==.
         */
        private String goodsId;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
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

        public int getRange() {
            return range;
        }

        public void setRange(int range) {
            this.range = range;
        }

        public int getDeliverType() {
            return deliverType;
        }

        public void setDeliverType(int deliverType) {
            this.deliverType = deliverType;
        }

        public List<String> getServiceList() {
            return serviceList;
        }

        public void setServiceList(List<String> serviceList) {
            this.serviceList = serviceList;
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

        public int getDistance() {
            return distance;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        /** One entry of the list above. */
        public static class UserBean {
        }
    }
}
