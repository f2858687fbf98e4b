/*
 * Models one page of comments as a list, where each comment carries author details, a star level,
 * a time value, like counts and a list of replies. Within a comment, only the like count, the like
 * flag and the expanded flag have setters. The other comment fields have getters only, so this
 * code offers no way to alter them once the object is filled. The reply list is changed in place
 * through its getter, and every reply field has a setter.
 */
package com.fenvovio.communityservice.b01_composite.b01_10_property_evaluation.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 物业评价列表的一页（getComments 的返回）：评论及其回复
 */
public class EvaluationBean {

    /**
     * Null until setCommentList is called; unlike retList, no default list is created here.
     */
    private List<CommentListBena> commentList;

    public List<CommentListBena> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentListBena> commentList) {
        this.commentList = commentList;
    }

    /**
     * 一条评论；ext 只在本地使用（回复列表是否展开）
     */
    public static class CommentListBena {
        private String commentId;
        private String userId;
        private String nickName;
        private String avatarUri;
        private int rank;
        private String building;
        private int starLevel;
        /**
         * A long value; this class applies no unit or time zone to it.
         */
        private long commentTime;
        private String content;
        private int praiseNum;
        /**
         * An int flag with a setter, like praiseNum; this class does not keep the two consistent,
         * so callers that change one decide whether to change the other.
         */
        private int isPraise;
        /**
         * Starts as an empty ArrayList and has no setter, so replies are added or removed in place
         * on the list object returned by getRetList.
         */
        private List<RetListBean> retList = new ArrayList<>();
        /**
         * Defaults to false until setExt is called.
         */
        private boolean ext;

        public String getCommentId() {
            return commentId;
        }

        public String getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAvatarUri() {
            return avatarUri;
        }

        public int getRank() {
            return rank;
        }

        public String getBuilding() {
            return building;
        }

        public int getStarLevel() {
            return starLevel;
        }

        public long getCommentTime() {
            return commentTime;
        }

        public String getContent() {
            return content;
        }

        public int getPraiseNum() {
            return praiseNum;
        }

        public void setPraiseNum(int praiseNum) {
            this.praiseNum = praiseNum;
        }

        public int getIsPraise() {
            return isPraise;
        }

        public void setIsPraise(int isPraise) {
            this.isPraise = isPraise;
        }

        public List<RetListBean> getRetList() {
            return retList;
        }

        public boolean isExt() {
            return ext;
        }

        public void setExt(boolean ext) {
            this.ext = ext;
        }

        /**
         * 一条回复：回复人，以及（回复别人的回复时）被回复人
         */
        public static class RetListBean {
            private String content;
            private String retUserId;
            private String retUserName;
            /**
             * Left null unless setSubUserId is called.
             */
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
