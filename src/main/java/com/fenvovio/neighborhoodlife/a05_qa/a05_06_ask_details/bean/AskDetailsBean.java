/*
 * Plain data holder that the model fills with GsonUtils from the details response. Its replyList
 * reuses AnswerListBean.AnswerBean, so replies shipped with the details have the same shape as
 * those from the paged reply list.
 */
package com.fenvovio.neighborhoodlife.a05_qa.a05_06_ask_details.bean;

import java.util.List;

public class AskDetailsBean {

    public String userId;
    public String avatarUri;
    public String nickName;
    public String building;
    public String title;
    public String text;
    public int picSum;
    public List<String> picUriList;
    public long createTime;
    public int okNum;
    public int replyNum;
    public int anonym;
    public int redFlowerSum;
    public List<AnswerListBean.AnswerBean> replyList;
}
