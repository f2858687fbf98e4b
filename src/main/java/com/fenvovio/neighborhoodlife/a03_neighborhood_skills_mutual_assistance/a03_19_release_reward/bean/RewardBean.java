/*
 * Plain holder for one reward's details, filled by parsing the server's detail response.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_19_release_reward.bean;

import java.util.List;

public class RewardBean {
    public String kind1Name;
    public String title;
    public String kind1Id;
    public List<String> picList;
    public String helpText;


}
