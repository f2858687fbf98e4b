/*
 * Holds one reward post as parsed from the detail response by RewardDetailsModel, including the
 * poster's fields, the post text and pictures, and joinList of invited users.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_21_reward_details.bean;

import java.util.List;

public class RewardBean {

    public int rank;
    public int isReceive;
    public String userId;
    public String nickName;
    public String avatarUri;
    public String building;
    public String kind1Id;
    public String kind1Name;
    public String title;
    public String helpText;
    public String picUri;
    public List<String> picList;
    public long createTime;
    public int focusType;
    public List<Invited> joinList;

    /**
     * Each entry is one row in InvitedAdapter. Its userId is compared with the stored user id
     * there, and its rank picks the level icon.
     */
    public class Invited {
        public String avatarUri;
        public String userId;
        public String nickName;
        public String skills;
        public String building;
        public int rank;
    }
}
