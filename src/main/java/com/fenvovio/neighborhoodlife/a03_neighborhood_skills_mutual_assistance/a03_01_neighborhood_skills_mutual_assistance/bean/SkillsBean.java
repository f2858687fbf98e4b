/*
 * Holds one skill tile's id, name, icon and isDraw flag. The flag is an int, so an unset value
 * reads 0, which counts as not owned.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_01_neighborhood_skills_mutual_assistance.bean;

/**
 * 技能格子中的一项：技能名称、图标，以及当前用户是否已拥有该技能（isDraw 为 1）。
 */
public class SkillsBean {

    private String skillId;
    private String name;
    private String icon;
    private int isDraw;

    public String getSkillId() {
        return skillId;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public int getIsDraw() {
        return isDraw;
    }
}
