/*
 * Holds one page of help search results. It is shaped like the help list page, but with text and
 * skillTypeId in place of helpText and helpId. Nothing here sets the fields, so helpList may be
 * null and the counts 0.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_03_skills_search_result.bean;

import java.util.List;

/**
 * 互助搜索结果的一页：总数、本页条数和匹配的求助（skillTypeId 为求助的 id）。
 */
public class SkillHelpSearchBean {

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
     * createTime is a string, so it needs parsing, for example with Long.parseLong, before it can
     * be formatted as a date.
     */
    public static class HelpListBean {
        private String skillTypeId;
        private String title;
        private String text;
        private String nickName;
        private String building;
        private String avatarUri;
        /**
         * 毫秒时间戳，以字符串传来。
         */
        private String createTime;

        public String getSkillTypeId() {
            return skillTypeId;
        }

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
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
