/*
 * Holds the data of one user's skills page: avatar, building, nickname, rank and focusType, a
 * skill count, and a list of skills, each with id, name, icon, decla text and an isOpen flag. Each
 * getter returns its field as stored and each setter stores what it is given, so the bean does no
 * checking or conversion and keeps whatever nulls or numbers it receives.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_04_my_skills.bean;

import java.util.List;

public class MySkillsBean {

    /**
     * avatarUri : string
     * building : string
     * focusType : 0
     * nickName : string
     * rank : 0
     * skillList : [{"decla":"string","icon":"string","isOpen":0,"name":"string","skillId":"string"}]
     * skillSum : 0
     */

    private String avatarUri;
    private String building;
    private int focusType;
    private String nickName;
    private int rank;
    /**
     * skillSum is stored apart from skillList, and nothing here keeps it equal to the list's size,
     * so a list of 3 skills may sit beside any skillSum.
     */
    private int skillSum;
    private List<SkillListBean> skillList;

    public String getAvatarUri() {
        return avatarUri;
    }

    public String getBuilding() {
        return building;
    }

    public int getFocusType() {
        return focusType;
    }

    public String getNickName() {
        return nickName;
    }

    public int getRank() {
        return rank;
    }

    /**
     * Returns the held list itself, not a copy, so adding to it changes this bean; it is null
     * until setSkillList stores one.
     */
    public List<SkillListBean> getSkillList() {
        return skillList;
    }

    public int getSkillSum() {
        return skillSum;
    }

    public void setAvatarUri(String avatarUri) {
        this.avatarUri = avatarUri;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public void setFocusType(int focusType) {
        this.focusType = focusType;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setSkillList(List<SkillListBean> skillList) {
        this.skillList = skillList;
    }

    public void setSkillSum(int skillSum) {
        this.skillSum = skillSum;
    }

    @Override
    public String toString() {
        // Prints building after skillSum rather than in field order; skillList entries print with
        // Object's default toString, since SkillListBean overrides none.
        return "MySkillsBean{" +
                "avatarUri='" + avatarUri + '\'' +
                ", focusType=" + focusType +
                ", nickName='" + nickName + '\'' +
                ", rank=" + rank +
                ", skillSum=" + skillSum +
                ", building='" + building + '\'' +
                ", skillList=" + skillList +
                '}';
    }

    public static class SkillListBean {
        /**
         * decla : string
         * icon : string
         * isOpen : 0
         * name : string
         * skillId : string
         */

        private String decla;
        private String icon;
        /**
         * An int flag left at 0 when unset; the bean gives no meaning to any value.
         */
        private int isOpen;
        private String name;
        private String skillId;

        public String getDecla() {
            return decla;
        }

        public String getIcon() {
            return icon;
        }

        public int getIsOpen() {
            return isOpen;
        }

        public String getName() {
            return name;
        }

        public String getSkillId() {
            return skillId;
        }

        public void setDecla(String decla) {
            this.decla = decla;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setIsOpen(int isOpen) {
            this.isOpen = isOpen;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSkillId(String skillId) {
            this.skillId = skillId;
        }
    }
}
