/*
 * Connects the red-flower ranking activity to RedRankModel. Each request method checks that a view
 * is present, shows progress, builds the parameter map and starts the model call. The model then
 * calls back into the matching listener method. That method looks up the view again, hides
 * progress, and forwards either the result or the error code and message.
 */
package com.fenvovio.neighborhoodlife.a07_red_rank.a07_01_red_rank.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodlife.a07_red_rank.a07_01_red_rank.bean.FlowersNum;
import com.fenvovio.neighborhoodlife.a07_red_rank.a07_01_red_rank.bean.RedRank;
import com.fenvovio.neighborhoodlife.a07_red_rank.a07_01_red_rank.ui.RedRankActivity;

import java.util.HashMap;
import java.util.Map;

public class RedRankPresenter extends BasePresenter<RedRankActivity> implements RedRankContract.RedRankPresenter,
        RedRankModel.RedRankModelListener {

    private RedRankModel redRankModel;

    /**
     * Creates the model with this presenter as its listener, so every model result comes back to
     * the callback methods below.
     */
    public RedRankPresenter() {
        if (null == redRankModel) {
            redRankModel = new RedRankModel(this);
        }
    }

    @Override
    public void getMyRedNum() {
        if (null == getIView()) {
            return;
        }
        getIView().showProgress();
        // The own-count request sends an empty parameter map.
        Map<String, Object> prams = new HashMap<>();
        redRankModel.getMyRedNumModel(prams);
    }

    @Override
    public void getRedRank() {
        if (null == getIView()) {
            return;
        }
        getIView().showProgress();
        // The ranking request also sends an empty parameter map.
        Map<String, Object> prams = new HashMap<>();
        redRankModel.getRedRankModel(prams);
    }

    @Override
    public void giveRedFlowers(String userId, int num) {
        if (null == getIView()) {
            return;
        }
        getIView().showProgress();
        Map<String, Object> prams = new HashMap<>();
        // The recipient goes under sendUserId and the flower count under num.
        prams.put("sendUserId", userId);
        prams.put("num", num);
        redRankModel.giveRedFlowersModel(prams);
    }

    @Override
    public void myRedNumCallBack(int status, FlowersNum flowersNum, ApiException e) {
        // The view is looked up again here because the reply arrives later than the request and
        // the view may be gone by then.
        if (null == getIView()) {
            return;
        }
        getIView().hideProgress();
        // Status 0 is success. Any other status uses the exception supplied by the model for the
        // code and message.
        if (status == 0) {
            getIView().showMyRedNum(flowersNum);
        } else {
            getIView().showMyRedNumError(e.getCode(), e.getMessage());
        }
    }

    @Override
    public void redFlowersCallBack(int status, ApiException e) {
        if (null == getIView()) {
            return;
        }
        getIView().hideProgress();
        // A successful give passes no data; the view only learns that it succeeded.
        if (status == 0) {
            getIView().showRedFlowers();
        } else {
            getIView().showRedFlowersError(e.getCode(), e.getMessage());
        }
    }

    @Override
    public void redRankCallBack(int status, RedRank redRank, ApiException e) {
        if (null == getIView()) {
            return;
        }
        getIView().hideProgress();
        // On success the whole parsed ranking goes to the view, which supplies the adapter's list.
        if (status == 0) {
            getIView().showRedRank(redRank);
        } else {
            getIView().showRedRankError(e.getCode(), e.getMessage());
        }
    }
}
