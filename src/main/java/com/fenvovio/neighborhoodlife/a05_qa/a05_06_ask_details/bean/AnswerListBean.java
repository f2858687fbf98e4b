/*
 * Plain data holder that the model fills with GsonUtils from the reply-list response. The outer
 * object holds one page of AnswerBean entries plus totalCount and pageSize, and each AnswerBean
 * holds its own list of AskAgainBean follow-ups.
 */
package com.fenvovio.neighborhoodlife.a05_qa.a05_06_ask_details.bean;

import java.util.List;

public class AnswerListBean {

    /**
     * Also used as the element type of AskDetailsBean.replyList, so replies share one shape in
     * both responses.
     */
    public class AnswerBean {
        public String replyId;
        public String replyUserId;
        public String nickName;
        public String avatarUri;
        public String building;
        public String content;
        public int okNum;
        public int isClick;
        public int ngNum;
        public long replyTime;
        public List<AskAgainBean> askList;
        public int myPoint;
    }

    public class AskAgainBean {
        public String askId;
        public String replyUserId;
        public String talkUserId;
        public String talkNickName;
        public String ask;
        public long subTime;
    }

    public List<AnswerBean> replyList;
    public int totalCount;
    public int pageSize;
}
