/*
 * Pairs the view and presenter interfaces for releasing a reward. Each of the presenter's three
 * requests answers through one view method. getKind1List answers through backKind1List, and
 * releaseReward through backReward. getOriginalData looks up an existing reward by its help id and
 * answers through backOriginalData.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_19_release_reward.mvp;

import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_16_reward_list.bean.Kind1;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_19_release_reward.bean.RewardBean;

import java.util.List;
import java.util.Map;

public class ReleaseRewardContract {
    public interface MVPView {
        /**
         * 获取类型返回
         *
         * @param data
         */
        void backKind1List(List<Kind1> data);
        /**
         * 发布悬赏返回
         */
        void backReward();
        /**
         * 获取显示的bean数据
         * @param bean
         */
        void backOriginalData(RewardBean bean);
    }

    public interface MVPPresenter {
        /**
         * 获取类型请求
         */
        void getKind1List();
        /**
         * 发布悬赏
         */
        void releaseReward(Map<String, Object> params);

        void getOriginalData(String helpId);
    }
}
