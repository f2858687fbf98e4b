/*
 * Holds one page of a topic's comments. It is filled from the response body by
 * GsonUtils.parserJsonToObject in TopicDetailsModel.getCommentList and handed unchanged to the
 * view through backCommentList.
 */
package com.fenvovio.neighborhoodlife.a16_hot_chat.a16_06_neighbor_topic_details.bean;

import java.util.List;

public class TopicCommentListBean {

    public int totalCount;
    public int pageSize;
    public int replyNum;
    /**
     * Each entry is one comment, and its retList holds the replies under it as CommentReplayBean
     * items.
     */
    public List<GoodsCommentBean> replyList;

    public class GoodsCommentBean {

        public int replySubNum;
        public String replyContent;
        public String replyName;
        public String replyAvatarUri;
        public String replybuilding;
        public String reUserId;
        public long replyTime;
        public int commentsPoint;
        public int isApprove;
        public int isLike;
        public String replyId;
        public int replyrank;
        public List<CommentReplayBean> retList;
    }

    public class CommentReplayBean {
        public String subUserName;
        public String retUserName;
        public String retUserId;
        public String content;
        public String subUserId;
    }
}
