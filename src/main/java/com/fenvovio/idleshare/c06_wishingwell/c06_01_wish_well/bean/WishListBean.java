/*
 * Holds one page of wishes: a total count, a page size and the list, with each wish as a nested
 * bean.
 */
package com.fenvovio.idleshare.c06_wishingwell.c06_01_wish_well.bean;

import java.util.List;

/**
 * Parsed from the server's answer with GsonUtils.
 */
public class WishListBean {
    /**
     * totalCount and pageSize are kept as received; nothing here relates either of them to the
     * list's size.
     */
    private int totalCount;
    /**
     * Null when absent; the getter returns the list itself, so changes made through it change the
     * bean.
     */
    private List<WishBeanList> wishList;
    private int pageSize;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<WishBeanList> getWishList() {
        return wishList;
    }

    public void setWishList(List<WishBeanList> wishList) {
        this.wishList = wishList;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /** One entry of the list above. */
    public static class WishBeanList {
        private String picUri1;
        private String wishName;
        /**
         * rentMin and rentMax are stored separately; nothing here keeps rentMin at or below
         * rentMax.
         */
        private double rentMin;
        private double rentMax;
        /**
         * Kept as text; nothing here parses the time.
         */
        private String createTime;
        /**
         * An int used as given; nothing here restricts its values.
         */
        private int isNeighbour;
        /**
         * wishUserId and wishId are separate id strings, and neither is checked for being empty.
         */
        private String wishUserId;
        private String wishId;

        public String getPicUri1() {
            return picUri1;
        }

        public void setPicUri1(String picUri1) {
            this.picUri1 = picUri1;
        }

        public String getWishName() {
            return wishName;
        }

        public void setWishName(String wishName) {
            this.wishName = wishName;
        }

        public double getRentMin() {
            return rentMin;
        }

        public void setRentMin(double rentMin) {
            this.rentMin = rentMin;
        }

        public double getRentMax() {
            return rentMax;
        }

        public void setRentMax(double rentMax) {
            this.rentMax = rentMax;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getIsNeighbour() {
            return isNeighbour;
        }

        public void setIsNeighbour(int isNeighbour) {
            this.isNeighbour = isNeighbour;
        }

        public String getWishUserId() {
            return wishUserId;
        }

        public void setWishUserId(String wishUserId) {
            this.wishUserId = wishUserId;
        }

        public String getWishId() {
            return wishId;
        }

        public void setWishId(String wishId) {
            this.wishId = wishId;
        }
    }
}
