/*
 * Implements the screen's presenter contract and also listens to the model's results. Each request
 * method returns at once when no view is attached; otherwise it builds a parameter map and calls
 * RewardDetailsModel. Each model callback checks the view again, then calls the matching view
 * method on status 1 or showError with the exception message. Loading the detail also shows and
 * hides progress and sends API code 1005 to back1005.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_21_reward_details.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_21_reward_details.bean.RewardBean;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_21_reward_details.ui.RewardDetailsActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONObject;

public class RewardDetailsPresenter extends BasePresenter<RewardDetailsActivity> implements RewardDetailsContract.MVPPresenter, RewardDetailsModel.ModelListener {

    private RewardDetailsModel model;

    /**
     * The model receives this presenter as its listener, so every result comes back through the
     * callbacks below.
     */
    public RewardDetailsPresenter() {
        if (model == null) {
            model = new RewardDetailsModel(this);
        }
    }

    @Override
    public void addMyCollect(String type, String topicSkillId) {
        // Without an attached view the request is dropped and no network call is made.
        if (getIView() == null) {
            return;
        }

        // The server expects the keys "collectType" and "objectId".
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("collectType", type);
        hashMap.put("objectId", topicSkillId);
        model.addMyCollect(hashMap);
    }

    @Override
    public void backAddMyCollect(int status, JSONObject result, ApiException e) {
        // Checked again because the view can detach while the request is in flight.
        if (getIView() == null) {
            return;
        }
        if (status == 1) {
            getIView().backAddMyCollect();
        } else {
            // Only reached with status 0, for which the model always supplies a non-null
            // exception.
            getIView().showError(e.getMessage());
        }
    }

    /**
     * @param topicSkillId 帖子ID
     */
    @Override
    public void atInvitation(String topicSkillId) {
        if (getIView() == null) {
            return;
        }

        Map<String,Object> maps = new WeakHashMap<>();
        // The post id is sent under the key "topicSkillId".
        maps.put("topicSkillId", topicSkillId);
        model.atInvitation(maps);
    }

    @Override
    public void backAtInvitation(int status, Object result, ApiException e) {
        if (getIView() == null) {
            return;
        }

        if (status == 1) {
            getIView().backAtInvitation();
        } else {
            getIView().showError(e.getMessage());
        }
    }

    @Override
    public void delReward(String helpId) {
        if (getIView() == null) {
            return;
        }

        Map<String, Object> map = new WeakHashMap<>();
        // The reward to delete is identified by "helpId".
        map.put("helpId", helpId);
        model.delReward(map);
    }

    @Override
    public void backDelReward(int status, JSONObject result, ApiException e) {
        if (getIView() == null) {
            return;
        }

        if (status == 1) {
            getIView().backDelReward();
        } else {
            getIView().showError(e.getMessage());
        }
    }

    @Override
    public void follow(String neighbourId) {
        if (getIView() == null) {
            return;
        }

        Map<String, Object> maps = new WeakHashMap<>();
        // The target user is sent under the key "neighbourId".
        maps.put("neighbourId",neighbourId);
        model.follow(maps);
    }

    @Override
    public void followListener(int status, JSONObject result, ApiException e) {
        if (getIView() == null) {
            return;
        }
        if (status == 1) {
            // Passes the parsed response object on unchanged; the view reads the new follow state
            // from it.
            getIView().backFollow(result);
        } else {
            getIView().showError(e.getMessage());
        }
    }

    @Override
    public void getOriginalData(String helpId) {
        if (getIView() == null) {
            return;
        }
        // Paired with hideProgress in backRewardDetail. If the view detaches before the reply
        // arrives, the early return there skips hideProgress.
        getIView().showProgress();
        Map<String, Object> maps = new HashMap<>();
        maps.put("helpId", helpId);
        model.getRewardDetail(maps);
    }

    @Override
    public void backRewardDetail(int status, RewardBean result, ApiException e) {
        if (getIView() == null) {
            return;
        }
        // Hidden before the status check, so the spinner stops on both success and failure.
        getIView().hideProgress();
        if (status == 1) {
            getIView().backOriginalData(result);
        } else {
            // Code 1005 goes to its own view callback; every other error code shows the exception
            // message.
            if (e.getCode() == 1005) {
                getIView().back1005();
            } else {
                getIView().showError(e.getMessage());
            }
        }
    }
}
