/*
 * Sends five API requests and reports each outcome to one ModelListener. Every call takes an
 * observable from apiService, composes it with CommonTransformer, and subscribes through a
 * BaseObserver wrapping an OnBaseCallback. Each result is reported with status 1 on success or 0
 * on failure, and on failure the ApiException is passed along. Only follow and getRewardDetail
 * read the response body; the other calls report a null result.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_21_reward_details.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_21_reward_details.bean.RewardBean;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardDetailsModel extends BaseModel {

    /**
     * Set once in the constructor and used by every callback; RewardDetailsPresenter passes
     * itself.
     */
    private ModelListener modelListener;

    RewardDetailsModel(ModelListener modelListener) {
        this.modelListener = modelListener;
    }

    /**
     * Unlike the other requests, this one takes a HashMap<String, String> for its parameters.
     */
    void addMyCollect(HashMap<String, String> maps) {
        BaseModel.apiService.MyCollect(maps)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver<>(new OnBaseCallback() {
                    @Override
                    public void success(String result) {
                        // The response string is discarded, so the listener only learns that the
                        // request succeeded.
                        modelListener.backAddMyCollect(1, null, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        modelListener.backAddMyCollect(0, null, e);
                    }
                }));
    }

    void atInvitation(Map<String, Object> maps) {
        apiService.atInvitation(maps)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver<>(new OnBaseCallback() {
                    @Override
                    public void success(String result) {
                        modelListener.backAtInvitation(1, null, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        modelListener.backAtInvitation(0, null, e);
                    }
                }));
    }

    void delReward(Map<String, Object> map) {
        apiService.delRewardsA11(map)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver<>(new OnBaseCallback() {
                    @Override
                    public void success(String result) {
                        modelListener.backDelReward(1, null, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        modelListener.backDelReward(0, null, e);
                    }
                }));
    }

    void follow(Map<String, Object> maps) {
        apiService.setAttetionStatus(maps)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver<>(new OnBaseCallback() {
                    @Override
                    public void success(String result) {
                        // The body is parsed as a JSON object. If parsing throws JSONException,
                        // only a stack trace is printed and the listener is never called, so the
                        // caller gets no callback at all.
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            modelListener.followListener(1, jsonObject, null);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(ApiException e) {
                        modelListener.followListener(0, null, e);
                    }
                }));
    }

    void getRewardDetail(Map<String, Object> maps) {
        apiService.getRewardDetail(maps)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver<>(new OnBaseCallback() {
                    @Override
                    public void success(String result) {
                        // The whole response string is mapped onto RewardBean, including the
                        // nested joinList of Invited entries.
                        RewardBean bean = GsonUtils.parserJsonToObject(result,RewardBean.class);
                        modelListener.backRewardDetail(1, bean, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        modelListener.backRewardDetail(0, null, e);
                    }
                }));
    }

    /**
     * The status is 1 for success and 0 for failure. On 0 the exception is set and the result is
     * null.
     */
    interface ModelListener {
        void backAddMyCollect(int status, JSONObject result, ApiException e);

        void backRewardDetail(int status, RewardBean result, ApiException e);

        void followListener(int status, JSONObject result, ApiException e);

        void backAtInvitation(int status, Object result, ApiException e);

        void backDelReward(int status, JSONObject result, ApiException e);
    }
}
