/*
 * Connects RedDetailsActivity to RedRecordModel. getRedRecord shows progress, wraps the user id in
 * a parameter map and starts the request. The model's callback hides progress and forwards either
 * the record or the error to the view. Both steps do nothing when no view is attached.
 */
package com.fenvovio.neighborhoodlife.a07_red_rank.a07_02_red_details.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodlife.a07_red_rank.a07_02_red_details.bean.RedFlower;
import com.fenvovio.neighborhoodlife.a07_red_rank.a07_02_red_details.ui.RedDetailsActivity;

import java.util.HashMap;
import java.util.Map;

public class RedRecordPresenter extends BasePresenter<RedDetailsActivity> implements RedRecordContract.RedRecordPresenter, RedRecordModel.RedRecordModelListener {

    private RedRecordModel redRecordModel;

    /**
     * Registers this presenter as the model's listener, so network results come back to
     * redRecordCallBack.
     */
    public RedRecordPresenter() {
        if (redRecordModel == null) {
            redRecordModel = new RedRecordModel(this);
        }
    }

    @Override
    public void getRedRecord(String usrId) {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        Map<String, Object> map = new HashMap<>();
        // The user id is sent under the key "queryUserId".
        map.put("queryUserId", usrId);
        redRecordModel.getRedFlowerModel(map);
    }

    @Override
    public void redRecordCallBack(int code, RedFlower data, ApiException exception) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        // Code 0 means success; on failure the exception supplies both the code and the message
        // shown to the user.
        if (code == 0) {
            getIView().showRedRecord(data);
        } else {
            getIView().showRedRecordError(exception.getCode(), exception.getMessage());
        }
    }
}
