/*
 * Holds a list of RewardBean entries, each with helpId, title, helpText, nickName, avatarUri and
 * building strings, plus the string list dynamicList.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_18_release_skill.bean;

import java.util.ArrayList;

public class Reward8Dy {
    public ArrayList<RewardBean> rewardList;
    public ArrayList<String> dynamicList;

    public class RewardBean {
        public String helpId;
        public String title;
        public String helpText;
        public String nickName;
        public String avatarUri;
        public String building;
    }
}
