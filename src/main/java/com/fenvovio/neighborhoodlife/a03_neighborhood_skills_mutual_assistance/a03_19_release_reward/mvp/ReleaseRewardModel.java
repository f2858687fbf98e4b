/*
 * Sends the three reward requests through the inherited apiService and turns each reply into a
 * call on its ModelListener. Every request composes the observable with CommonTransformer and
 * subscribes a BaseObserver, whose callback receives either an ApiException or the response data
 * as a JSON string. Replies carry a code: 1 with parsed data and a null exception on success, and
 * 0 with null data and the exception on failure. The listener given to the constructor receives
 * every reply.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_19_release_reward.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_16_reward_list.bean.Kind1;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_19_release_reward.bean.RewardBean;

import java.util.List;
import java.util.Map;

public class ReleaseRewardModel extends BaseModel {
    private ModelListener modelListener;

    ReleaseRewardModel(ModelListener listener) {
        this.modelListener = listener;
    }

    void getKind1List(Map<String, Object> params) {
        apiService
                .getKind1List(params)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        // Failure path: code 0 and no data, with the exception carrying the
                        // message the presenter shows.
                        modelListener.backKind1List(0, null, e);
                    }

                    @Override
                    public void success(String data) {
                        // The data string is parsed as a JSON array of Kind1 items.
                        List<Kind1> list = GsonUtils.parserJsonToListObjects(data, Kind1.class);
                        modelListener.backKind1List(1,list, null);
                    }
                }));
    }

    void releaseReward(Map<String, Object> params) {
        apiService
                .releaseReward(params)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        modelListener.backReleaseReward(0,null, e);
                    }

                    @Override
                    public void success(String data) {
                        // The release reply body is not parsed, so success is signalled by code 1
                        // alone.
                        modelListener.backReleaseReward(1,null, null);
                    }
                }));

    }
    void getRewardDetail(Map<String, Object> params) {
        apiService
                .getRewardDetail(params)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        modelListener.backRewardDetail(0,null, e);
                    }

                    @Override
                    public void success(String data) {
                        // The detail data is parsed as a single JSON object into a RewardBean.
                        RewardBean bean = GsonUtils.parserJsonToObject(data, RewardBean.class);
                        modelListener.backRewardDetail(1,bean, null);
                    }
                }));
    }

    /**
     * Implemented by the presenter. code is 1 on success and 0 on failure, and e is non-null only
     * when code is 0.
     */
    interface ModelListener {
        void backKind1List(int code,List<Kind1> data, ApiException e);
        void backReleaseReward(int code,Object data, ApiException e);
        void backRewardDetail(int code,RewardBean bean, ApiException e);
    }
}
