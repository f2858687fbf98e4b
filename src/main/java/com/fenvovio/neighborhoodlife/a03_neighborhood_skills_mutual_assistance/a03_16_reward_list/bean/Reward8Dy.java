/*
 * Holds a list of reward summaries, each with id, avatar, help text, nickname, title and building,
 * next to a list of strings.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_16_reward_list.bean;

import java.util.ArrayList;

public class Reward8Dy {

    public ArrayList<RewardBean> rewardList;
    public ArrayList<String> dynamicList;

    public class RewardBean {
        public String helpId;
        public String avatarUri;
        public String helpText;
        public String nickName;
        public String title;
        public String building;
    }
}
