/*
 * Connects ReleaseRewardActivity to ReleaseRewardModel. Each request shows the view's progress and
 * hands its parameters to the model. Each model reply hides progress, then either passes the data
 * to the matching view method or shows the error message. Every step first checks getIView and
 * returns at once if it is null, so replies that arrive with no view attached are dropped.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_19_release_reward.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_16_reward_list.bean.Kind1;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_19_release_reward.bean.RewardBean;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_19_release_reward.ui.ReleaseRewardActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReleaseRewardPresenter extends BasePresenter<ReleaseRewardActivity> implements ReleaseRewardContract.MVPPresenter, ReleaseRewardModel.ModelListener {

    private ReleaseRewardModel model;

    public ReleaseRewardPresenter() {
        if (model == null) {
            model = new ReleaseRewardModel(this);
        }
    }

    @Override
    public void getKind1List() {
        if (null == getIView()) return;
        getIView().showProgress();
        // The type list request sends no parameters.
        Map<String, Object> params = new HashMap<>();
        model.getKind1List(params);

    }

    @Override
    public void releaseReward(Map<String, Object> params) {
        if (null == getIView()) return;
        getIView().showProgress();
        model.releaseReward(params);
    }

    @Override
    public void getOriginalData(String helpId) {
        if (null == getIView()) return;
        getIView().showProgress();
        Map<String, Object> params = new HashMap<>();
        // The detail request is keyed by the help id under the name helpId.
        params.put("helpId",helpId);
        model.getRewardDetail(params);
    }

    @Override
    public void backKind1List(int code, List<Kind1> data, ApiException e) {
        if (null == getIView()) return;
        getIView().hideProgress();
        // Code 1 means success. For any other code the model supplies the exception whose message
        // is shown.
        if (code == 1) {
            getIView().backKind1List(data);
        } else {
            getIView().showError(e.getMessage());
        }

    }

    @Override
    public void backReleaseReward(int code,Object data, ApiException e) {
        if (null == getIView()) return;
        getIView().hideProgress();
        if (code == 1) {
            getIView().backReward();
        } else {
            getIView().showError(e.getMessage());
        }
    }

    @Override
    public void backRewardDetail(int code, RewardBean bean, ApiException e) {
        if (null == getIView()) return;
        getIView().hideProgress();
        if (code == 1) {
            getIView().backOriginalData(bean);
        } else {
            getIView().showError(e.getMessage());
        }
    }
}
