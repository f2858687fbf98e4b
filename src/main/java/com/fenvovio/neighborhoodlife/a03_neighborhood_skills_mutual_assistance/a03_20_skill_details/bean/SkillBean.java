/*
 * Holds the skill detail response: the owner's profile fields, the skill's own price, text and
 * pictures, and a list of related skills. GsonUtils fills these public fields by name in
 * SkillDetailsModel.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_20_skill_details.bean;

import java.util.List;

public class SkillBean {
    public String userId;
    public String name;
    public String nickName;
    public String avatarUri;
    public String floor;
    public int isOpen;
    public int ngNum;
    public int rank;
    public String picUri;
    public String price;
    public String text;
    public List<String> desPic;
    /**
     * Each entry becomes one row in AlsoAdapter, below its header.
     */
    public List<Also> seeList;
    public long createTime;
    public int isLink;

    /**
     * AlsoAdapter compares price against a fixed placeholder string to choose how the row
     * displays.
     */
    public class Also {
        public String skillId;
        public String skillName;
        public String skillPic;
        public String price;
        public String text;
    }
}
