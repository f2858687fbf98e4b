/*
 * Holds one page of the help list: the total across all pages, the page size and this page's
 * entries. None of the fields is set in this class, so helpList can be null and the counts 0.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_01_neighborhood_skills_mutual_assistance.bean;

import java.util.List;

/**
 * 邻里互助列表的一页：总数、本页条数和本页的求助。
 */
public class MutualAssistanceBean {

    private int totalCount;
    private int pageSize;
    private List<HelpListBean> helpList;

    public int getTotalCount() {
        return totalCount;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<HelpListBean> getHelpList() {
        return helpList;
    }

    /**
     * One help request. createTime arrives as a string and must be parsed before any date
     * arithmetic; a non-numeric value would fail to parse.
     */
    public static class HelpListBean {
        private String helpId;
        private String title;
        private String helpText;
        private String nickName;
        private String building;
        private String avatarUri;
        /**
         * 毫秒时间戳，以字符串传来。
         */
        private String createTime;

        public String getHelpId() {
            return helpId;
        }

        public String getTitle() {
            return title;
        }

        public String getHelpText() {
            return helpText;
        }

        public String getNickName() {
            return nickName;
        }

        public String getBuilding() {
            return building;
        }

        public String getAvatarUri() {
            return avatarUri;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
