/*
 * Declares the two sides of the my-rewards screen: the presenter loads and deletes rewards by help
 * id, and the view receives the loaded list and the delete result.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_23_my_rewards.mvp;

import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_23_my_rewards.bean.MyRewardsBean;

import java.util.List;

public class MyRewardsContract {
    public interface MVPPresenter {

        void getMyRewards();

        void delReward(String helpId);
    }

    public interface MVPView {

        void backMyRewards(List<MyRewardsBean> myRewardsBeans);

        void backDelReward();
    }
}
