/*
 * Data holder for another user's skills page, filled from the server's answer; every field is read
 * through a getter and none has a setter.
 */
package com.fenvovio.common.g14_other_personal_page.g14_01_personal_home_page.bean;

import java.util.List;

/**
 * 他的技能: another user's skills and profile summary.
 */
public class HisSkillsBean {
    private String nickName;
    private String avatarUri;
    private String building;
    /**
     * Numeric fields that are absent from the answer stay 0.
     */
    private int rank;
    private int focusType;
    private int attentionStatus;
    /**
     * skillSum is a field of its own and is not derived from the size of skillList.
     */
    private int skillSum;
    /**
     * Stays null when the answer has no skill list, so check it before iterating.
     */
    private List<SkillListBean> skillList;

    public String getNickName() {
        return nickName;
    }

    public String getAvatarUri() {
        return avatarUri;
    }

    public String getBuilding() {
        return building;
    }

    public int getRank() {
        return rank;
    }

    public int getFocusType() {
        return focusType;
    }

    public int getAttentionStatus() {
        return attentionStatus;
    }

    public int getSkillSum() {
        return skillSum;
    }

    public List<SkillListBean> getSkillList() {
        return skillList;
    }

    /**
     * One skill.
     */
    public static class SkillListBean {
        /**
         * Each skill carries its own id, name, icon path and decla text, all as strings.
         */
        private String skillId;
        private String name;
        private String icon;
        private String decla;

        public String getSkillId() {
            return skillId;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getDecla() {
            return decla;
        }
    }
}
