/*
 * Holds one neighbour found by a skill search. names is a single string, not a list, so any
 * splitting into separate skills is left to the caller, and rank is an int that reads 0 when
 * unset.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_03_skills_search_result.bean;

/**
 * 技能搜索结果中的一位邻居：头像、昵称、楼栋、等级和其拥有的技能名称（names）。
 */
public class SkillSearchBean {

    private String userId;
    private String nickName;
    private String avatarUri;
    private String building;
    private String names;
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

    public String getNames() {
        return names;
    }

    public int getRank() {
        return rank;
    }
}
