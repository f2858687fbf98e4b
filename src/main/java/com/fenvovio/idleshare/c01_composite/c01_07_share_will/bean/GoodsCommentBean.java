/*
 * Holds a list of goods comments together with a separate list of tag strings. Each comment entry
 * keeps its author details, two int tallies, a float star level, text and an optional list of
 * picture URIs. Getters return the fields as last set, and list fields stay null until their
 * setter runs.
 */
package com.fenvovio.idleshare.c01_composite.c01_07_share_will.bean;

import java.util.List;

/**
 * Parsed from the server's answer with GsonUtils.
 */
public class GoodsCommentBean {
    /**
     * Null until set; check before iterating.
     */
    private List<GoodsListBean> goodsList;
    /**
     * Plain strings kept in the order given; nothing links a tag to any comment below.
     */
    private List<String> tagInfo;

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }

    public List<String> getTagInfo() {
        return tagInfo;
    }

    public void setTagInfo(List<String> tagInfo) {
        this.tagInfo = tagInfo;
    }

    /** One entry of the list above. */
    public static class GoodsListBean {
        /**
         * Int flag kept as given; 0 when unset.
         */
        private int isClick;
        /**
         * okSum and ngSum are independent ints; nothing here keeps them in step with isClick.
         */
        private int okSum;
        private int ngSum;
        private int rank;
        /**
         * Int flag stored as given; 0 when unset.
         */
        private int anonym;
        private String nickName;
        private String avatarUri;
        private String userId;
        private String building;
        /**
         * Float, so fractional levels such as 3.5 are kept; 0.0 when unset.
         */
        private float starLevel;
        private String createTime;
        private String content;
        private String commentId;
        /**
         * Null when no pictures were set; an entry may hold null or an empty list, so handle both.
         */
        private List<String> picUriList;

        public int getIsClick() {
            return isClick;
        }

        public void setIsClick(int isClick) {
            this.isClick = isClick;
        }

        public int getOkSum() {
            return okSum;
        }

        public void setOkSum(int okSum) {
            this.okSum = okSum;
        }

        public int getNgSum() {
            return ngSum;
        }

        public void setNgSum(int ngSum) {
            this.ngSum = ngSum;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public int getAnonym() {
            return anonym;
        }

        public void setAnonym(int anonym) {
            this.anonym = anonym;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getAvatarUri() {
            return avatarUri;
        }

        public void setAvatarUri(String avatarUri) {
            this.avatarUri = avatarUri;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getBuilding() {
            return building;
        }

        public void setBuilding(String building) {
            this.building = building;
        }

        public float getStarLevel() {
            return starLevel;
        }

        public void setStarLevel(float starLevel) {
            this.starLevel = starLevel;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCommentId() {
            return commentId;
        }

        public void setCommentId(String commentId) {
            this.commentId = commentId;
        }

        public List<String> getPicUriList() {
            return picUriList;
        }

        public void setPicUriList(List<String> picUriList) {
            this.picUriList = picUriList;
        }
    }
}
