/*
 * Parsed reply of the reward query: totalCount and pageSize drive the activity's empty view and
 * load-more switch, while skillList holds this page's rows.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_16_reward_list.bean;

import java.util.ArrayList;

public class RewardBeanList {
    public int totalCount;
    public int pageSize;
    public ArrayList<RewardBean> skillList;

    public class RewardBean {
        public String helpId;
        public String userId;
        public String avatarUri;
        public String title;
        public String text;
        public String nickName;
        public String floor;
        public long createTime;
    }
}
