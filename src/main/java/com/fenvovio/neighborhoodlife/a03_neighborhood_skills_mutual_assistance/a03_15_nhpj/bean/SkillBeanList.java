/*
 * Holds totalCount and pageSize counts plus a list of SkillBean entries, whose fields SkillAdapter
 * binds into rows.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_15_nhpj.bean;

import java.util.ArrayList;

/**
 * 技能集合
 */
public class SkillBeanList {

    public int totalCount;
    public int pageSize;
    public ArrayList<SkillBean> skillList;

    public class SkillBean {
        public String skillId;
        public String title;
        public String skillPic;
        /**
         * SkillAdapter shows this after ¥ unless it equals 暂无报价.
         */
        public String price;
        public String floor;
        public String text;
        public long createTime;
        public String userId;
        public String nickName;
        public String avatarUri;
    }
}
