/*
 * Holds one page of comments as a total count plus a list of entries, and each entry may carry its
 * own nested list of replies. No method here computes anything: each getter returns the field as
 * last set, and each setter overwrites it. totalCount and commentList are set separately and
 * nothing ties them, so the count can differ from commentList.size(), for example when only part
 * of the comments is in the list.
 */
package com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.bean;

import java.util.List;

/**
 * Parsed from the server's answer with GsonUtils.
 */
public class CommentBean {
    /**
     * An unset int stays 0, so 0 here cannot be told apart from a count that was never filled in.
     */
    private int totalCount;
    /**
     * Stays null until setCommentList runs, so check for null before iterating.
     */
    private List<CommentListBean> commentList;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<CommentListBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentListBean> commentList) {
        this.commentList = commentList;
    }

    /** One entry of the list above. */
    public static class CommentListBean {
        /**
         * Int flag kept as given; defaults to 0 when never set.
         */
        private int isClick;
        /**
         * Int total kept as given; nothing here changes it when the flag above changes.
         */
        private int pointSum;
        /**
         * Read through either getExt or isExt below; both return this same field.
         */
        private boolean ext;
        /**
         * Null unless set; an entry with no replies may hold null or an empty list, so handle
         * both.
         */
        private List<SubListBean> subList;
        private String nickName;
        private String avatarUri;
        /**
         * Plain int with no range check; 0 when unset.
         */
        private int rank;
        private String building;
        /**
         * Time kept as the given text; nothing parses it into a date.
         */
        private String createTime;
        private String content;
        private String userId;
        /**
         * Kept as text with no format check.
         */
        private String commentId;

        public int getIsClick() {
            return isClick;
        }

        public void setIsClick(int isClick) {
            this.isClick = isClick;
        }

        public int getPointSum() {
            return pointSum;
        }

        public void setPointSum(int pointSum) {
            this.pointSum = pointSum;
        }

        /**
         * Returns the same value as isExt, so either accessor name reads this field.
         */
        public boolean getExt() {
            return ext;
        }

        public boolean isExt() {
            return ext;
        }

        public void setExt(boolean ext) {
            this.ext = ext;
        }

        public List<SubListBean> getSubList() {
            return subList;
        }

        public void setSubList(List<SubListBean> subList) {
            this.subList = subList;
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

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public String getBuilding() {
            return building;
        }

        public void setBuilding(String building) {
            this.building = building;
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

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getCommentId() {
            return commentId;
        }

        public void setCommentId(String commentId) {
            this.commentId = commentId;
        }

        /** One entry of the list above. */
        public static class SubListBean {
            /**
             * Each reply stores two separate id and name pairs, ret and sub, as plain strings;
             * nothing checks that an id matches its name.
             */
            private String content;
            private String retUserId;
            private String retUserName;
            private String subUserId;
            private String subUserName;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getRetUserId() {
                return retUserId;
            }

            public void setRetUserId(String retUserId) {
                this.retUserId = retUserId;
            }

            public String getRetUserName() {
                return retUserName;
            }

            public void setRetUserName(String retUserName) {
                this.retUserName = retUserName;
            }

            public String getSubUserId() {
                return subUserId;
            }

            public void setSubUserId(String subUserId) {
                this.subUserId = subUserId;
            }

            public String getSubUserName() {
                return subUserName;
            }

            public void setSubUserName(String subUserName) {
                this.subUserName = subUserName;
            }
        }
    }
}
