/*
 * Makes the two network calls of the reward list screen through the apiService inherited from
 * BaseModel, and GsonUtils turns each JSON reply into beans. Results go back through the single
 * ModelListener given to the constructor. On success the listener gets code 1, the data and a null
 * exception. On failure it gets code 0, null data and the ApiException. The presenter passes
 * itself as that listener, so every reply lands in its back methods.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_16_reward_list.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_16_reward_list.bean.Kind1;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_16_reward_list.bean.RewardBeanList;

import java.util.List;
import java.util.Map;

public class RewardListModel extends BaseModel {

    private ModelListener modelListener;

    RewardListModel(ModelListener modelListener) {
        this.modelListener = modelListener;
    }

    void getKind1List(Map<String, Object> map) {
        apiService.getKind1List(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String json) {
                        List<Kind1> kind1s = GsonUtils.parserJsonToListObjects(json, Kind1.class);
                        modelListener.backKind1List(1, kind1s, null);
                    }

                    @Override
                    public void error(ApiException exception) {
                        modelListener.backKind1List(0, null, exception);
                    }
                }));
    }

    /**
     * The map carries the page number and category id put in by the presenter; the parsed
     * RewardBeanList is handed on unchanged.
     */
    void getRewards(Map<String, Object> map) {
        apiService.getRewards(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String json) {
                        RewardBeanList rewardBeanList = GsonUtils.parserJsonToObject(json, RewardBeanList.class);
                        modelListener.backReward(1, rewardBeanList, null);
                    }

                    @Override
                    public void error(ApiException exception) {
                        modelListener.backReward(0, null, exception);
                    }
                }));
    }

    /**
     * Callers test for code 1 as success; with code 0 only the exception argument is set.
     */
    interface ModelListener {
        void backKind1List(int code, List<Kind1> kind1List, ApiException exception);

        void backReward(int code, RewardBeanList rewardBeanList, ApiException exception);
    }
}
