/*
 * Connects NeighborPeopleActivity to CirclePeopleModel. Each request method builds a one-entry
 * parameter map, shows progress and starts the model call. The matching callback hides progress
 * and passes either the data or the error code and message to the view. Every step first checks
 * getIView() and returns when it is null, so results that arrive after the view is gone are
 * dropped.
 */
package com.fenvovio.neighborhoodlife.a16_hot_chat.a16_03_neighbor_people_list.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_03_neighbor_people_list.bean.AttentionStatus;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_06_villager_people.bean.CirclePeople;
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_03_neighbor_people_list.ui.NeighborPeopleActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CirclePeoplePresenter extends BasePresenter<NeighborPeopleActivity> implements
        CirclePeopleContract.CirclePeoplePresenter, CirclePeopleModel.CirclePeopleModelListener {

    private CirclePeopleModel circlePeopleModel;

    /**
     * Registers itself as the model's listener, so both callbacks arrive here.
     */
    public CirclePeoplePresenter() {
        if (circlePeopleModel == null) {
            circlePeopleModel = new CirclePeopleModel(this);
        }
    }

    @Override
    public void circlePeople(String circleId) {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        Map<String, Object> params = new HashMap<>();
        params.put("circleId", circleId);
        circlePeopleModel.circlePeople(params);
    }

    @Override
    public void circlePeopleCallBack(int code, List<CirclePeople> list, ApiException e) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        // Any code other than 0 comes from the model's error path with a non-null ApiException,
        // whose own code and message go to the view.
        if (code == 0) {
            getIView().showCirclePeople(list);
        } else {
            getIView().showCirclePeopleError(e.getCode(), e.getMessage());
        }
    }

    @Override
    public void setAttetionStatus(String neighbourId) {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        Map<String, Object> params = new HashMap<>();
        // The neighbour id is sent under the key neighbourId.
        params.put("neighbourId", neighbourId);
        circlePeopleModel.setAttetionStatus(params);
    }

    @Override
    public void setAttetionStatusCallBack(int code, AttentionStatus attentionStatus, ApiException e) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        if (code == 0) {
            // The view receives the server's new status, for example 2 when the follow is now
            // mutual.
            getIView().showSetAttetionStatus(attentionStatus);
        } else {
            getIView().showSetAttetionStatusError(e.getCode(), e.getMessage());
        }
    }

}
