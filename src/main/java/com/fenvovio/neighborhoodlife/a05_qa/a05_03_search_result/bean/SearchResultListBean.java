/*
 * Holds one page of question search results parsed from the server's JSON by the model: paging
 * counts plus wikiList, whose AskBean entries each fill one list row, with wikiId used to open
 * that question's details.
 */
package com.fenvovio.neighborhoodlife.a05_qa.a05_03_search_result.bean;

import java.util.List;

/**
 * 问答搜索结果列表
 */
public class SearchResultListBean {
    public int pageSize;
    public int totalCount;

    public List<AskBean> wikiList;

    public class AskBean {

        // 头像
        public String avatarUri;
        // 最佳答案
        public String bestText;
        // 楼栋号
        public String building;
        // 提问时间
        public long createTime;
        // 用户昵称
        public String nickName;
        // 觉得有用的人数
        public int okNum;
        // 小红花数量
        public int redFlowerSum;
        // 回答数量
        public int replyNum;
        // 标题
        public String title;
        // 用户id
        public String userId;
        // 问答id
        public String wikiId;

    }
}
