/*
 * Turns view actions into model requests and model callbacks into view updates for the circle
 * member screen. Each request shows progress, puts its one id into a parameter map and calls the
 * model. Each callback hides progress, then passes on the data for code 0 or else the exception's
 * code and message. Every method first returns early when getIView() is null, so nothing is sent
 * or shown without an attached view.
 */
package com.fenvovio.neighborhoodlife.a17_find_villager.a17_06_villager_people.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_06_villager_people.bean.AttentionStatus;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_06_villager_people.bean.CirclePeople;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_06_villager_people.ui.VillagerPeopleActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CirclePeoplePresenter extends BasePresenter<VillagerPeopleActivity> implements CirclePeopleContract.CirclePeoplePresenter, CirclePeopleModel.CirclePeopleModelListener {

    private CirclePeopleModel circlePeopleModel;

    /**
     * The field is still null when the constructor runs, so exactly one model is made per
     * presenter, with this presenter registered as its listener.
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
        Map<String, Object> map = new HashMap<>();
        map.put("folksId", circleId);
        circlePeopleModel.circlePeople(map);

    }

    /**
     * 区圈人员列表回调
     */
    @Override
    public void circlePeopleCallBack(int code, List<CirclePeople> mList, ApiException e) {

        if (getIView() == null) {
            return;
        }

        getIView().hideProgress();
        if (code == 0) {
            getIView().showCirclePeople(mList);
        } else {
            // This branch reads e, which the model fills only on failure, so any non-zero code has
            // to arrive together with an exception.
            getIView().showCirclePeopleError(e.getCode(), e.getMessage());
        }
    }

    @Override
    public void setAttetionStatus(String otherUserId) {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        Map<String, Object> map = new HashMap<>();
        map.put("neighbourId", otherUserId);
        circlePeopleModel.setAttetionStatus(map);
    }

    @Override
    public void setAttetionStatusCallBack(int code, AttentionStatus mAttentionStatus, ApiException e) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        if (code == 0) {
            getIView().showSetAttetionStatus(mAttentionStatus);
        } else {
            getIView().showSetAttetionStatusError(e.getCode(), e.getMessage());
        }
    }
}
