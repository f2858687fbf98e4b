/*
 * Sends the my-rewards requests through apiService and reports each outcome back to its
 * ModelListener. The getMyRewards response string is parsed with Gson into a list of
 * MyRewardsBean. The delete response body is not read at all. Each callback passes a type flag: 1
 * for success with a null exception, 0 for failure with the ApiException and no data.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_23_my_rewards.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_23_my_rewards.bean.MyRewardsBean;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 发布悬赏
 */
public class MyRewardsModel extends BaseModel {
    private ModelListener modelListener;

    MyRewardsModel(ModelListener modelListener) {
        this.modelListener = modelListener;
    }

    /**
     * Each call is answered once with either type 1 or type 0, and the ApiException is non-null
     * only when type is 0.
     */
    interface ModelListener {
        void backMyRewards(int type, List<MyRewardsBean> myRewardsBeans, ApiException e);

        void backDelReward(int type, JSONObject response, ApiException e);
    }

    void getMyRewards(Map<String, Object> objectMap) {
        apiService.getMyRewardsA11(objectMap)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String response) {
                        // Expects the response to be a JSON array of reward objects; an empty
                        // array gives an empty list, which the view shows as no rows.
                        List<MyRewardsBean> myRewardsBeans = GsonUtils.parserJsonToListObjects(response, MyRewardsBean.class);
                        modelListener.backMyRewards(1, myRewardsBeans, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        modelListener.backMyRewards(0, null, e);
                    }
                }));
    }

    void delReward(Map<String, Object> objectMap) {
        apiService.delRewardsA11(objectMap)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String response) {
                        // Passes null for the response, so listeners must not rely on the
                        // JSONObject parameter.
                        modelListener.backDelReward(1, null, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        modelListener.backDelReward(0, null, e);
                    }
                }));
    }
}
