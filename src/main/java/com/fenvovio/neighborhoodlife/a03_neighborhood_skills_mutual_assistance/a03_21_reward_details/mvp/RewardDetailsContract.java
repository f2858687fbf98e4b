/*
 * Pairs the view callbacks with the presenter requests for the reward detail screen. Each
 * presenter request, once it succeeds, is answered by the matching view callback.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_21_reward_details.mvp;

import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_21_reward_details.bean.RewardBean;

import org.json.JSONObject;

public class RewardDetailsContract {

    public interface MVPView {

        void backOriginalData(RewardBean bean);//获取数据回调

        void backFollow(JSONObject jsonObject);//关注或取消关注

        /**
         * Called instead of a general error when loading the detail fails with API code 1005.
         */
        void back1005();

        void backAtInvitation();//@邀请

        void backDelReward();//删除悬赏

        void backAddMyCollect();//收藏帖子
    }

    public interface MVPPresenter {

        void follow(String neighborId);//关注或取消关注

        void atInvitation(String topicSkillId);//@邀请

        void delReward(String helpId);//删除悬赏

        void getOriginalData(String helpId);//获取数据

        void addMyCollect(String type, String topicSkillId);//收藏帖子
    }
}
