/*
 * Pairs the view and presenter roles of the reward list screen: the presenter asks for categories
 * and for a page of rewards by category id, and the view gets each result through the matching
 * back method.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_16_reward_list.mvp;

import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_16_reward_list.bean.Kind1;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_16_reward_list.bean.RewardBeanList;

import java.util.List;

public class RewardListContract {
    public interface MVPView {
        void backKind1List(List<Kind1> kind1List);

        void backRewards(RewardBeanList rewards);
    }

    public interface MVPPresenter {
        void getKind1List();

        void getRewards(int page, String kind1Id);
    }
}
