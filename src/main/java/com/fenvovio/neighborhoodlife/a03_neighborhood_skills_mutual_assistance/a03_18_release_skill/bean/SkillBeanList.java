/*
 * One page of skill listings with pageSize and totalCount. Its nested SkillBean is separate from
 * the top-level SkillBean and carries userId, nickName, avatarUri, floor and a long createTime.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_18_release_skill.bean;

import java.util.ArrayList;

public class SkillBeanList {
    public ArrayList<SkillBean> skillList;
    public int pageSize;
    public int totalCount;


    public class SkillBean {
        public String skillPic;

        public String userId;
        public String nickName;
        public String avatarUri;
        public String floor;

        public String skillId;
        public String title;
        public String price;
        public String text;
        public long createTime;
    }
}
