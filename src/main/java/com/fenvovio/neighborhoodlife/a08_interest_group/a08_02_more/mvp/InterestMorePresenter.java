/*
 * Sits between the channel-list activity and InterestMoreModel. Each request method checks that a
 * view is attached, shows progress, builds the parameter map and calls the model. The model calls
 * back here, where progress is hidden and the result or error is forwarded to the view. The branch
 * is chosen by the code alone, with 0 meaning success.
 */
package com.fenvovio.neighborhoodlife.a08_interest_group.a08_02_more.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodlife.a08_interest_group.a08_02_more.bean.InterestMoreBean;
import com.fenvovio.neighborhoodlife.a08_interest_group.a08_02_more.ui.InterestMoreActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InterestMorePresenter extends BasePresenter<InterestMoreActivity> implements InterestMoreContract.InterestMorePresenter, InterestMoreModel.InterestMoreModelListener {

    private InterestMoreModel interestMoreModel;

    /**
     * Registers this presenter as the model's listener, so every model response comes back to the
     * callback methods below.
     */
    public InterestMorePresenter() {
        if (interestMoreModel == null) {
            interestMoreModel = new InterestMoreModel(this);
        }
    }

    @Override
    public void focusChannelGroup(String jsonString) {
        // With no attached view the request is not sent, so no progress dialog is opened that
        // nothing could close.
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        Map<String, Object> map = new HashMap<>();
        // The ids travel as one string under channelIdList; the activity passes a JSON array text
        // such as ["7"], not a Java list.
        map.put("channelIdList",jsonString);
        interestMoreModel.focusChannelGroup(map);
    }

    @Override
    public void focusChannelGroupCallBack(int code,ApiException apiException) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        if (code == 0) {
            getIView().focusChannelGroup();
        } else {
            // A nonzero code only comes from the model's error path, which always supplies the
            // exception, so its message is available here.
            getIView().focusChannelGroupError(code,apiException.getMessage());
        }

    }

    @Override
    public void getMoreChannelGroup() {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        // The list request sends an empty parameter map.
        HashMap<String, Object> map = new HashMap<>();
        interestMoreModel.getMoreChannelGroup(map);
    }

    @Override
    public void getMoreChannelGroupCallBack(int code, List<InterestMoreBean> interestMoreBeanList, ApiException apiException) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        if (code == 0) {
            getIView().getMoreChannelGroup(interestMoreBeanList);
        } else {
            getIView().getMoreChannelGroupError(code, apiException.getMessage());
        }

    }
}
