/*
 * Links RewardListActivity and RewardListModel. The get methods show the progress indicator, build
 * a parameter map and start a model request. The back methods are called by the model, since this
 * presenter is its listener; they hide the progress and pass the data or the error message to the
 * activity. Every method first checks getIView and does nothing if no view is attached, so a reply
 * that arrives after the view is gone is dropped.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_16_reward_list.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_16_reward_list.bean.Kind1;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_16_reward_list.bean.RewardBeanList;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_16_reward_list.ui.RewardListActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RewardListPresenter extends BasePresenter<RewardListActivity> implements RewardListContract.MVPPresenter, RewardListModel.ModelListener {

    private RewardListModel model;

    public RewardListPresenter() {
        if (this.model == null) {
            this.model = new RewardListModel(this);
        }
    }

    @Override
    public void backKind1List(int code, List<Kind1> kind1List, ApiException exception) {
        if (getIView() == null)
            return;
        getIView().hideProgress();
        if (code == 1) {
            getIView().backKind1List(kind1List);
        } else {
            // The exception is non-null here because the model only passes code 0 together with an
            // ApiException.
            getIView().showError(exception.getMessage());
        }
    }

    @Override
    public void backReward(int code, RewardBeanList rewardBeanList, ApiException exception) {
        if (getIView() == null)
            return;
        getIView().hideProgress();
        if (code == 1) {
            getIView().backRewards(rewardBeanList);
        } else {
            getIView().showError(exception.getMessage());
        }
    }

    @Override
    public void getKind1List() {
        if (getIView() == null)
            return;
        getIView().showProgress();
        Map<String, Object> param = new HashMap<>();
        model.getKind1List(param);
    }

    @Override
    public void getRewards(int page, String kind1Id) {
        if (getIView() == null)
            return;
        getIView().showProgress();
        Map<String, Object> param = new HashMap<>();
        // Both keys are always sent, even when kind1Id is the starting value "0".
        param.put("kind1Id", kind1Id);
        param.put("page", page);
        model.getRewards(param);
    }
}
