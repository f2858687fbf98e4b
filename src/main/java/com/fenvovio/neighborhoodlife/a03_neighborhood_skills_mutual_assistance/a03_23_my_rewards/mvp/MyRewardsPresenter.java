/*
 * Links MyRewardsActivity to MyRewardsModel. getMyRewards shows the progress indicator, sends an
 * empty parameter map and waits for backMyRewards, which hides the indicator. Then it passes the
 * list to the view or shows the error message. delReward sends only the help id, with no progress
 * indicator. backDelReward notifies the view or shows the error. Each callback returns early when
 * the view has already been detached.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_23_my_rewards.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_23_my_rewards.bean.MyRewardsBean;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_23_my_rewards.ui.MyRewardsActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONObject;

public class MyRewardsPresenter extends BasePresenter<MyRewardsActivity>
        implements MyRewardsContract.MVPPresenter, MyRewardsModel.ModelListener {
    private MyRewardsModel model;

    public MyRewardsPresenter() {
        if (model == null) {
            model = new MyRewardsModel(this);
        }
    }

    @Override
    public void getMyRewards() {
        if (getIView() == null) {
            return;
        }
        // Paired with hideProgress in backMyRewards, which runs on both the success and the error
        // path.
        getIView().showProgress();
        HashMap<String, Object> objectMap = new HashMap<>();
        model.getMyRewards(objectMap);
    }

    @Override
    public void backMyRewards(int type, List<MyRewardsBean> myRewardsBeans, ApiException e) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        if (type == 1) {
            getIView().backMyRewards(myRewardsBeans);
        } else {
            // On type 0 the model always passes its ApiException, so e is not null here.
            getIView().showError(e.getMessage());
        }
    }

    @Override
    public void delReward(String helpId) {
        // The request carries a single key, "helpId", holding the id chosen by the view.
        Map<String, Object> objectMap = new WeakHashMap<>();
        objectMap.put("helpId", helpId);
        model.delReward(objectMap);
    }

    @Override
    public void backDelReward(int type, JSONObject response, ApiException e) {
        // The view may be gone by the time the delete answer arrives, so the result is simply
        // dropped in that case.
        if (getIView() == null) {
            return;
        }
        if (type == 1) {
            getIView().backDelReward();
        } else {
            getIView().showError(e.getMessage());
        }
    }
}
