/*
 * Holds one page of store reviews together with the store's review labels. The outer bean carries
 * the paging numbers pageSize and totalCount and two lists: ShopLabelsBean entries, each a label
 * text with its id and a count, and CommentListBean entries, each holding one review's author,
 * rating, vote counts, reply and pictures. Every getter returns the stored reference rather than a
 * copy, so a caller that changes a returned list changes the bean. A list that is never set stays
 * null, so callers must check for null before iterating.
 */
package com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.bean;

import java.util.ArrayList;
import java.util.List;

public class StoreEvaluationShowBean {
    /**
     * pageSize and totalCount are stored as given; nothing here checks that commentList holds
     * pageSize entries.
     */
    private int pageSize;
    private int totalCount;
    private List<ShopLabelsBean> shopLabels;
    private List<CommentListBean> commentList;

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public List<ShopLabelsBean> getShopLabels() {
        return shopLabels;
    }

    public List<CommentListBean> getCommentList() {
        return commentList;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setShopLabels(List<ShopLabelsBean> shopLabels) {
        this.shopLabels = shopLabels;
    }

    public void setCommentList(List<CommentListBean> commentList) {
        this.commentList = commentList;
    }

    /**
     * One review label: lableText is the label shown, lableId identifies it and lableSum is its
     * count; the spelling lable is used consistently in the field and accessor names.
     */
    public static class ShopLabelsBean {
        private int lableSum;
        private String lableText;
        private String lableId;

        public int getLableSum() {
            return lableSum;
        }

        public String getLableText() {
            return lableText;
        }

        public String getLableId() {
            return lableId;
        }

        public void setLableSum(int lableSum) {
            this.lableSum = lableSum;
        }

        public void setLableText(String lableText) {
            this.lableText = lableText;
        }

        public void setLableId(String lableId) {
            this.lableId = lableId;
        }
    }

    /**
     * One review entry, with flags kept as raw ints that have no boolean helpers.
     */
    public static class CommentListBean {

        private int anonym;
        private int starLevel;
        /**
         * starLevel and rank are separate ints, and neither is range-checked here.
         */
        private int rank;
        /**
         * ngSum and okSum are independent counters; isClick is a separate int flag beside them.
         */
        private int ngSum;
        private String building;
        private String commentId;
        private String content;
        private int isNeighbour;
        private int isClick;
        private int okSum;
        /**
         * A long millisecond-style value, stored without conversion.
         */
        private long createTime;
        private String avatarUri;
        private String userId;
        private String nickName;
        private String repContent;
        /**
         * Declared as ArrayList instead of List, so setPicUriList accepts only an ArrayList and
         * getPicUriList exposes the mutable instance.
         */
        private ArrayList<String> picUriList;

        public int getAnonym() {
            return anonym;
        }

        public int getStarLevel() {
            return starLevel;
        }

        public int getRank() {
            return rank;
        }

        public int getNgSum() {
            return ngSum;
        }

        public String getBuilding() {
            return building;
        }

        public String getCommentId() {
            return commentId;
        }

        public String getContent() {
            return content;
        }

        public int getIsNeighbour() {
            return isNeighbour;
        }

        public int getIsClick() {
            return isClick;
        }

        public int getOkSum() {
            return okSum;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getAvatarUri() {
            return avatarUri;
        }

        public String getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getRepContent() {
            return repContent;
        }

        public ArrayList<String> getPicUriList() {
            return picUriList;
        }

        public void setAnonym(int anonym) {
            this.anonym = anonym;
        }

        public void setStarLevel(int starLevel) {
            this.starLevel = starLevel;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public void setNgSum(int ngSum) {
            this.ngSum = ngSum;
        }

        public void setBuilding(String building) {
            this.building = building;
        }

        public void setCommentId(String commentId) {
            this.commentId = commentId;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setIsNeighbour(int isNeighbour) {
            this.isNeighbour = isNeighbour;
        }

        public void setIsClick(int isClick) {
            this.isClick = isClick;
        }

        public void setOkSum(int okSum) {
            this.okSum = okSum;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setAvatarUri(String avatarUri) {
            this.avatarUri = avatarUri;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setRepContent(String repContent) {
            this.repContent = repContent;
        }

        public void setPicUriList(ArrayList<String> picUriList) {
            this.picUriList = picUriList;
        }
    }
}
