/*
 * Holds one page of neighbourhood posts plus a total count, and each post carries its author,
 * content, likers and comments. Every class here implements Serializable, because Java
 * serialization of a NewsBean walks into each nested object and would throw
 * NotSerializableException on reaching any object whose class did not. Most fields are read-only.
 * Only a post's isClick and admireUsers, and every field of comments and likers, have setters, so
 * these are the values code can change in place after the bean is built.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 邻里动态：一页帖子（发帖、拼单、闲置、活动、合作、投票……）。
 */
public class NewsBean implements Serializable {
    private int totalCount;
    public int getTotalCount() {
        return totalCount;
    }
    private List<NewsListBean> newsList;
    public List<NewsListBean> getNewsList() {
        return newsList;
    }
    /** 一条帖子：newsType 表示类别，starter 是发布者 */
    public static class NewsListBean implements Serializable {
        private String newsId;
        public String getNewsId() {
            return newsId;
        }
        /**
         * A post category code kept as an int; this class gives the values no meaning.
         */
        private int newsType;
        public int getNewsType() {
            return newsType;
        }
        private int isClick;
        public int getIsClick() {
            return isClick;
        }
        /**
         * Writable in place, so a change lands on the same object that a list holds and no new
         * bean is needed.
         */
        public void setIsClick(int isClick) {
            this.isClick = isClick;
        }
        private StarterBean starter;
        public StarterBean getStarter() {
            return starter;
        }
        private NewsInfoBean newsInfo;
        public NewsInfoBean getNewsInfo() {
            return newsInfo;
        }
        private List<AdmireUsersBean> admireUsers;
        public List<AdmireUsersBean> getAdmireUsers() {
            return admireUsers;
        }
        /**
         * Replaces the whole likers list reference. Nothing here copies it, so later reads return
         * the very list passed in.
         */
        public void setAdmireUsers(List<AdmireUsersBean> admireUsers) {
            this.admireUsers = admireUsers;
        }
        /**
         * The comment list has no setter at post level; comments can be edited one by one through
         * CommentListBean's setters, but the list itself is not replaced here.
         */
        private List<CommentListBean> commentList;
        public List<CommentListBean> getCommentList() {
            return commentList;
        }
        /** 发布者 */
        public static class StarterBean implements Serializable {
            private String userId;
            public String getUserId() {
                return userId;
            }
            private String nickName;
            public String getNickName() {
                return nickName;
            }
            private String avatarUri;
            public String getAvatarUri() {
                return avatarUri;
            }
            private String floor;
            public String getFloor() {
                return floor;
            }
            private int rank;
            public int getRank() {
                return rank;
            }
            private int anonym;
            public int getAnonym() {
                return anonym;
            }
        }
        /** 帖子内容 */
        public static class NewsInfoBean implements Serializable {
            private String title;
            public String getTitle() {
                return title;
            }
            private String text;
            public String getText() {
                return text;
            }
            private long createTime;
            public long getCreateTime() {
                return createTime;
            }
            /**
             * picUri and bigPicUri are separate lists, and nothing here ties their sizes or order
             * together.
             */
            private List<String> picUri;
            public List<String> getPicUri() {
                return picUri;
            }
            private List<String> bigPicUri;
            public List<String> getBigPicUri() {
                return bigPicUri;
            }
        }
        /** 一条评论（subUser 为被回复的人） */
        public static class CommentListBean implements Serializable {
            private String userId;
            public String getUserId() {
                return userId;
            }
            /**
             * Every field of a comment has a setter, so a comment entry can be built field by
             * field.
             */
            public void setUserId(String userId) {
                this.userId = userId;
            }
            private String nickName;
            public String getNickName() {
                return nickName;
            }
            public void setNickName(String nickName) {
                this.nickName = nickName;
            }
            private String content;
            public String getContent() {
                return content;
            }
            public void setContent(String content) {
                this.content = content;
            }
            /**
             * subUserId and subUserName are set separately; nothing keeps them in step or requires
             * both.
             */
            private String subUserId;
            public String getSubUserId() {
                return subUserId;
            }
            public void setSubUserId(String subUserId) {
                this.subUserId = subUserId;
            }
            private String subUserName;
            public String getSubUserName() {
                return subUserName;
            }
            public void setSubUserName(String subUserName) {
                this.subUserName = subUserName;
            }
        }
        /** 点赞的人 */
        public static class AdmireUsersBean implements Serializable {
            /**
             * A liker holds only an id and an avatar; the setters let an entry be filled in after
             * construction.
             */
            private String userId;
            public String getUserId() {
                return userId;
            }
            public void setUserId(String userId) {
                this.userId = userId;
            }
            private String avatarUri;
            public String getAvatarUri() {
                return avatarUri;
            }
            public void setAvatarUri(String avatarUri) {
                this.avatarUri = avatarUri;
            }
        }
    }
}
