/*
 * Holds a topic's details, filled from the response body by GsonUtils.parserJsonToObject in
 * TopicDetailsModel.getTopicInfo and passed unchanged to the view through backTopicInfo.
 */
package com.fenvovio.neighborhoodlife.a16_hot_chat.a16_06_neighbor_topic_details.bean;

import java.util.List;

public class TopicDetailsBean {

    public String noteHtmlUrl;
    public long createTime;
    public int isApprove;
    public String createUserId;
    public String title;
    public int noteType;
    public String avatarUri;
    public int rank;
    public int isCollect;
    public String srcText;
    public int showVideoUser;
    public List<String> picList;
    public int link;
    public long videoBegin;
    public long videoEnd;
    public String nickName;
}
