/*
 * Carries one page of activity on the user's own posts. Each ListBean names who acted (id,
 * nickname, avatar, rank, building), when, which kind of action it was, and the post it refers to
 * by topicId and replyId. The class only exposes getters and assigns nothing, so ints read 0 and
 * strings read null until filled.
 */
package com.fenvovio.common.g06_message.g06_03_comments_like.bean;

import java.util.List;

/**
 * 评论和赞: one page of comments, replies and likes on the user's posts.
 */
public class AboutMeInfoBean {
    /**
     * No total or page size is carried with the list, so a caller can only see whether this page
     * is empty or null.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One comment or like: indexType names the kind of post, kinds 1 a comment that can be answered.
     */
    public static class ListBean {
        private String userId;
        private String nickName;
        private String avatarUri;
        private int rank;
        private String building;
        private String createTime;
        /**
         * kinds, repType and indexType are three independent int codes; none is checked here, so
         * any value filled in passes straight through.
         */
        private int kinds;
        private int repType;
        private String content;
        private String title;
        private int indexType;
        /**
         * topicId and replyId are plain strings that point at the post and the reply; either may
         * be null when not sent.
         */
        private String topicId;
        private String replyId;
        private String picurl;
        private int redFlowerNum;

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

        public String getCreateTime() {
            return createTime;
        }

        public int getKinds() {
            return kinds;
        }

        public int getRepType() {
            return repType;
        }

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }

        public int getIndexType() {
            return indexType;
        }

        public String getTopicId() {
            return topicId;
        }

        public String getReplyId() {
            return replyId;
        }

        public String getPicurl() {
            return picurl;
        }

        public int getRedFlowerNum() {
            return redFlowerNum;
        }
    }
}
