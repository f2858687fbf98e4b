/*
 * Drives the circle-members screen. Each request method shows progress on the view, packs its
 * arguments into a parameter map and hands the map to the model. The model answers through the
 * listener methods here. These hide progress and then call the view's success or error method
 * depending on whether code is 0. The view is fetched through getIView each time, so results that
 * arrive while it returns null are dropped.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_05_circle_peple.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_05_circle_peple.bean.AttentionStatus;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_05_circle_peple.bean.CirclePeople;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_05_circle_peple.ui.CirclePeopleActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 圈子成员
 */

public class CirclePeoplePresenter extends BasePresenter<CirclePeopleActivity> implements CirclePeopleContract.CirclePeoplePresenter, CirclePeopleModel.CirclePeopleModelListener {

    private CirclePeopleModel circlePeopleModel;

    /**
     * The model is created with this presenter as its listener, so every reply comes back through
     * the callback methods below.
     */
    public CirclePeoplePresenter() {
        if (circlePeopleModel == null) {
            circlePeopleModel = new CirclePeopleModel(this);
        }
    }

    @Override
    public void circlePeople(String circleId) {
        // Progress is shown before the request and hidden by the matching callback on both success
        // and failure. There is no null check here, so calling this with no attached view would
        // throw.
        getIView().showProgress();
        Map<String, Object> params = new HashMap<>();
        params.put("circleId", circleId);
        circlePeopleModel.circlePeople(params);
    }

    @Override
    public void applyManage(String circleId, String reason) {
        getIView().showProgress();
        Map<String, Object> params = new HashMap<>();
        params.put("circleId", circleId);
        params.put("reason", reason);
        circlePeopleModel.applyManage(params);
    }

    @Override
    public void transferCircle(String circleId, String toUserId) {
        getIView().showProgress();
        Map<String, Object> params = new HashMap<>();
        params.put("circleId", circleId);
        // The transfer target is sent under the key toUserId, while the contract calls this
        // argument userId.
        params.put("toUserId", toUserId);
        circlePeopleModel.transferCircle(params);
    }

    @Override
    public void relieveManage(String circleId, String liftUserId) {
        getIView().showProgress();
        Map<String, Object> params = new HashMap<>();
        params.put("circleId", circleId);
        // The manager being relieved is sent under the key liftUserId.
        params.put("liftUserId", liftUserId);
        circlePeopleModel.relieveManage(params);
    }

    @Override
    public void setAttetionStatus(String neighbourId) {
        getIView().showProgress();
        Map<String, Object> params = new HashMap<>();
        params.put("neighbourId", neighbourId);
        circlePeopleModel.setAttetionStatus(params);
    }

    @Override
    public void circlePeopleCallBack(int code, CirclePeople circlePeople, ApiException e) {
        // The null check drops the result, including the progress hide, when no view is attached.
        if (getIView() != null) {
            getIView().hideProgress();
            if (code == 0) {
                getIView().showCirclePeople(circlePeople);
            } else {
                // e is present here because the model passes an exception on every failure; its
                // code equals the code argument.
                getIView().showCirclePeopleError(e.getCode(), e.getMessage());
            }
        }
    }

    @Override
    public void applyManageCallBack(int code, ApiException e) {
        if (getIView() != null) {
            getIView().hideProgress();
            if (code == 0) {
                getIView().showApplyManage();
            } else {
                getIView().showApplyManageError(e.getCode(), e.getMessage());
            }
        }
    }

    @Override
    public void transferCircleCallBack(int code, ApiException e) {
        if (getIView() != null) {
            getIView().hideProgress();
            if (code == 0) {
                getIView().showTransferCircle();
            } else {
                getIView().showTransferCircleError(e.getCode(), e.getMessage());
            }
        }
    }

    @Override
    public void relieveManageCallBack(int code, ApiException e) {
        if (getIView() != null) {
            getIView().hideProgress();
            if (code == 0) {
                getIView().showRelieveManage();
            } else {
                getIView().showRelieveManageError(e.getCode(), e.getMessage());
            }
        }
    }

    @Override
    public void setAttetionStatusCallBack(int code, AttentionStatus attentionStatus, ApiException e) {
        if (getIView() != null) {
            getIView().hideProgress();
            if (code == 0) {
                // The parsed status goes to the view unchanged; on failure only the code and
                // message reach it.
                getIView().showSetAttetionStatus(attentionStatus);
            } else {
                getIView().showSetAttetionStatusError(e.getCode(), e.getMessage());
            }
        }
    }
}
