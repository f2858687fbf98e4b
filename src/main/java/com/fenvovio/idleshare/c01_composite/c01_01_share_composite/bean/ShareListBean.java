/*
 * A plain data holder for one page of a shared-goods list: the page size, the total count, the
 * goods on that page and the navigation entries, each reached through a getter and setter with no
 * logic. The two nested static types hold the list entries, and both carry a oneKindsId string, so
 * a goods entry and a navigation entry can be paired when their ids are equal.
 */
package com.fenvovio.idleshare.c01_composite.c01_01_share_composite.bean;

import java.util.List;

@Deprecated
public class ShareListBean {

    /**
     * Both int counts are 0 until set.
     */
    private int pageSize;
    private int totalCount;
    /**
     * Both lists are null until set, and their getters return the stored list itself, so changes
     * made through a returned list show up in this bean.
     */
    private List<GoodsListBean> goodsList;
    private List<NavigationBean> navigation;

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }

    public List<NavigationBean> getNavigation() {
        return navigation;
    }

    public void setNavigation(List<NavigationBean> navigation) {
        this.navigation = navigation;
    }

    /**
     * This is static, so entries can be built without an outer ShareListBean.
     */
    public static class GoodsListBean {

        private String id;
        /**
         * It is held as a String rather than a boolean, so callers must compare it as text.
         */
        private String isDevote;
        private String picUri1;
        private String goodsName;
        /**
         * A double holds binary floating point, so decimal amounts such as 0.1 may not be stored
         * exactly.
         */
        private double rent;
        private String building;
        private String twoKindsId;
        private String oneKindsId;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIsDevote() {
            return isDevote;
        }

        public void setIsDevote(String isDevote) {
            this.isDevote = isDevote;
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

        public double getRent() {
            return rent;
        }

        public void setRent(double rent) {
            this.rent = rent;
        }

        public String getBuilding() {
            return building;
        }

        public void setBuilding(String building) {
            this.building = building;
        }

        public String getTwoKindsId() {
            return twoKindsId;
        }

        public void setTwoKindsId(String twoKindsId) {
            this.twoKindsId = twoKindsId;
        }

        public String getOneKindsId() {
            return oneKindsId;
        }

        public void setOneKindsId(String oneKindsId) {
            this.oneKindsId = oneKindsId;
        }
    }

    /**
     * Each entry pairs a oneKindsId with its display name.
     */
    public static class NavigationBean {

        private String oneKindsId;
        private String oneKindsName;

        public String getOneKindsId() {
            return oneKindsId;
        }

        public void setOneKindsId(String oneKindsId) {
            this.oneKindsId = oneKindsId;
        }

        public String getOneKindsName() {
            return oneKindsName;
        }

        public void setOneKindsName(String oneKindsName) {
            this.oneKindsName = oneKindsName;
        }
    }
}
