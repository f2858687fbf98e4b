package com.fenvovio.share.bean;

/**
 * What a share of a skill carries, parsed from the share JSON.
 */
public class ShareSkillBean {

    private String skillId;

    public String getSkillId() {
        return skillId;
    }
}
