/*
 * Holds only the skillId that the publish request returns.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_18_release_skill.bean;

public class SkillInfo {
    public String skillId;
}
