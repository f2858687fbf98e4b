/*
 * Holds one category's id and display name, used to build the filter tabs.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_16_reward_list.bean;

public class Kind1 {
    public String kind1Id;
    public String kind1Name;
}
