/*
 * Holds a skill's detail and the neighbours who own it. minPrice and maxPrice are boxed Doubles,
 * so unlike the int isOpen they can be null. Unboxing a null one, for example in arithmetic or in
 * a comparison with a double, throws a NullPointerException, so check each before use.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_06_skill_details.bean;

import java.util.List;

/**
 * 技能详情：名称、图片、价格区间、描述、当前用户的开启状态（0 未开启，1 已关闭，2 已开启）
 * 以及拥有该技能的邻居。
 */
public class SkillDetailBean {

    private String name;
    private String picUri;
    private String text;
    private Double minPrice;
    private Double maxPrice;
    /**
     * isOpen is an int code, and an unset value reads 0, which the class comment's scheme treats
     * as not opened.
     */
    private int isOpen;
    private List<SkillMembersBean> skillMembers;

    public String getName() {
        return name;
    }

    public String getPicUri() {
        return picUri;
    }

    public String getText() {
        return text;
    }

    public Double getMinPrice() {
        return minPrice;
    }

    public Double getMaxPrice() {
        return maxPrice;
    }

    public int getIsOpen() {
        return isOpen;
    }

    /**
     * May be null unless filled, so check it before iterating.
     */
    public List<SkillMembersBean> getSkillMembers() {
        return skillMembers;
    }

    public static class SkillMembersBean {
        private String userId;
        private String nickName;
        private String avatarUri;
        private String building;
        /**
         * 该邻居开启的全部技能名称。
         */
        private String skills;
        private String decla;
        private int rank;

        public String getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAvatarUri() {
            return avatarUri;
        }

        public String getBuilding() {
            return building;
        }

        public String getSkills() {
            return skills;
        }

        public String getDecla() {
            return decla;
        }

        public int getRank() {
            return rank;
        }
    }
}
