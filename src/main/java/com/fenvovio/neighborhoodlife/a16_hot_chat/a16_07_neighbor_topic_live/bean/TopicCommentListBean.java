/*
 * Holds one page of topic comments as parsed from the comment-list response: counts, a page size
 * and the top-level comments, each of which carries its own nested list of replies.
 */
package com.fenvovio.neighborhoodlife.a16_hot_chat.a16_07_neighbor_topic_live.bean;

import java.util.List;

public class TopicCommentListBean {

    public int totalCount;
    public int pageSize;
    public int replyNum;
    /**
     * Top-level comments for this page; each entry's retList holds the replies under it.
     */
    public List<GoodsCommentBean> replyList;


    /**
     * 直播评论
     */
    public class GoodsCommentBean {
        /**
         * 1-已审批过，0-未审批
         */
        public int isApprove;
        /**
         * 1-用过有用，0没有
         */
        public int isLike;
        //(非自定义,0表示默认,1,2,3表示自定义)  房评权重
        public int replyrank;
        public String reUserId;
        public String replyId;
        public String replyAvatarUri;
        public String replyName;
        public int replySubNum;
        public long replyTime;
        public String replyContent;
        public int commentsPoint;
        public String replybuilding;
        //嵌套数组
        public List<CommentReplayBean> retList;

    }

    /**
     * One nested reply inside GoodsCommentBean.retList, with two user id and name pairs and the
     * reply text.
     */
    public class CommentReplayBean {
        public String retUserId;
        public String retUserName;
        public String subUserId;
        public String subUserName;
        public String content;

    }

}
