/*
 * Holds one page of question results: the total count, the page size and the entries in wikiList.
 */
package com.fenvovio.neighborhoodlife.a05_qa.a05_01_home.bean;

import java.util.List;

public class AskListBean {

    public int totalCount;
    public int pageSize;
    public List<AskBean> wikiList;



    public class AskBean{

        public String avatarUri;
        public String title;
        public String building;
        public String userId;
        public String nickName;
        public int redFlowerSum;
        public int replyNum;
        public int okNum;
        public String bestText;
        public String wikiId;
        /**
         * A numeric timestamp that the Q&A home adapter formats through DateFormatUtil.parse.
         */
        public long createTime;
    }
}
