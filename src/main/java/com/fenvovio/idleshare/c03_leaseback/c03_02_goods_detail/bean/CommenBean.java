/*
 * Holds one page of comments: the comment list, a list of tag strings and a total count, with each
 * comment as a nested bean of plain fields.
 */
package com.fenvovio.idleshare.c03_leaseback.c03_02_goods_detail.bean;

import java.util.List;

/**
 * Parsed from the server's answer with GsonUtils.
 */
public class CommenBean {
    /**
     * A list missing from the answer is null, not empty. The getter returns this same list, so
     * changes made through it change the bean.
     */
    private List<CommentListBean> commentList;
    /**
     * Same rule as commentList: null when absent, and returned as is.
     */
    private List<String> tagInfo;
    /**
     * Stored apart from the list; nothing here ties it to commentList's size.
     */
    private int totalCount;

    public List<CommentListBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentListBean> commentList) {
        this.commentList = commentList;
    }

    public List<String> getTagInfo() {
        return tagInfo;
    }

    public void setTagInfo(List<String> tagInfo) {
        this.tagInfo = tagInfo;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /** One entry of the list above. */
    public static class CommentListBean {
        /**
         * rank, anonym and isClick are ints taken as given, and nothing here checks their range.
         */
        private int rank;
        private int anonym;
        private String nickName;
        private String avatarUri;
        private String userId;
        private String building;
        /**
         * A float, so a fractional level such as 4.5 is kept.
         */
        private float starLevel;
        /**
         * Kept as text; nothing here parses the time.
         */
        private String createTime;
        private String content;
        private String commentId;
        /**
         * Null when the field is absent, and the getter hands back the list itself.
         */
        private List<String> picUriList;
        private int isClick;
        /**
         * okSum and ngSum are strings, not numbers, so any counting with them has to parse them
         * first.
         */
        private String okSum;
        private String ngSum;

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

        public int getIsClick() {
            return isClick;
        }

        public void setIsClick(int isClick) {
            this.isClick = isClick;
        }

        public String getOkSum() {
            return okSum;
        }

        public void setOkSum(String okSum) {
            this.okSum = okSum;
        }

        public String getNgSum() {
            return ngSum;
        }

        public void setNgSum(String ngSum) {
            this.ngSum = ngSum;
        }
    }
}
