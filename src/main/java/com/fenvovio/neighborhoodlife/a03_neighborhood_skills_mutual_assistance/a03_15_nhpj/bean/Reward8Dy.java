/*
 * Holds a list of help requests, which RewardAdapter renders row by row, together with a separate
 * list of plain strings.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_15_nhpj.bean;

import java.util.ArrayList;

public class Reward8Dy {

    public ArrayList<RewardBean> rewardList;
    public ArrayList<String> dynamicList;

    public class RewardBean {
        public String helpId;
        public String title;
        public String helpText;
        public String nickName;
        public String building;
        public String avatarUri;
    }

}
