/*
 * Public-field holders for a comment list: a count plus comments, and each comment has its own
 * list of replies. GoodsCommentAdapter reads GoodsCommentBean fields to fill its rows.
 */
package com.fenvovio.neighborhoodlife.a06_simple_goods.a06_04_goods_details.bean;

import java.util.List;

public class GoodsCommentListBean {

    public int replyNum;
    public List<GoodsCommentBean> replyList;

    /**
     * Inner non-static class, so each instance belongs to an enclosing GoodsCommentListBean.
     */
    public class GoodsCommentBean {
        public String replyId;
        public String reUserId;
        public String replyName;
        public String replyAvatarUri;
        public int replySubNum;
        public String replyContent;
        public String replybuilding;
        /**
         * Passed to DateFormatUtil.parse to show the publish time.
         */
        public long replyTime;
        public int replyrank;
        public int commentsPoint;
        /**
         * A value of 0 puts the adapter's favour row in its 'on', non-clickable state.
         */
        public int isLike;
        public int isApprove;
        /**
         * Must be non-null, because the adapter calls isEmpty on it directly.
         */
        public List<CommentReplayBean> retList;
    }

    public class CommentReplayBean {
        public String subUserId;
        public String subUserName;
        public String content;
        public String retUserId;
        public String retUserName;
    }

}
