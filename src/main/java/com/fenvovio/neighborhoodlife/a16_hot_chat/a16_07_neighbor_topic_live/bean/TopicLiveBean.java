package com.fenvovio.neighborhoodlife.a16_hot_chat.a16_07_neighbor_topic_live.bean;

import java.util.List;

/**
 * 说说直播Bean
 */
public class TopicLiveBean {


    /**
     * 1-已点赞，0-未点赞
     */
    public int isApprove;
    /**
     * 主播昵称
     */
    public String nickName;
    /**
     * 主播头像
     */
    public String avatarUri;
    /**
     * 直播推流地址
     */
    public String srcText;
    /**
     * 内容ID
     */
    public String noteHtmlUrl;
    /**
     * 用户等级
     */
    public int rank;
    /**
     * 号圈发布事件
     */
    public long createTime;
    /**
     * Used by the screen to identify the poster; the header avatar opens this user and the follow
     * call sends it.
     */
    public String createUserId;
    /**
     * 标题
     */
    public String title;
    /**
     * 1=点播 2=直播帖子
     */
    public int noteType;
    /**
     * 直播开始时间，单位分钟，默认0
     */
    public long videoBegin;
    /**
     * 直播结束时间，单位分钟，默认2000
     */
    public long videoEnd;
    /**
     * 是否收藏 1、已收藏 0、取消收藏 默认为0 （如果 是点播模式，就不会显示收藏按钮）
     */
    public int isCollect;
    /**
     * 缩略图地址
     */
    public List<String> picList;
    /**
     * 主页是否展示视频 1是，0否
     */
    public int showVideoUser;
    /**
     * 跳转标识
     */
    public int link;

}
