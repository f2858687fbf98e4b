/*
 * Carries a topic's like and comment state: liker avatars, a comment count as text, a like flag
 * and the comments themselves. It has only getters, so it is filled by reflection.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_08_topic_details.bean;

import java.util.List;

/**
 * 话题的点赞与评论。
 */
public class TopicDiscuss {

    private List<String> avatarUriList;
    private String commentNum;
    private int isLike;
    private List<CommentBean> commentList;

    public List<String> getAvatarUriList() {
        return avatarUriList;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public int getIsLike() {
        return isLike;
    }

    public List<CommentBean> getCommentList() {
        return commentList;
    }

    /** 一条评论。 */
    public static class CommentBean {

        /**
         * CommentBean is static, so its instances need no enclosing TopicDiscuss.
         */
        private String commentId;
        private String userId;
        private String nickName;
        private String content;

        public String getCommentId() {
            return commentId;
        }

        public String getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getContent() {
            return content;
        }
    }
}
