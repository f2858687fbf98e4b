/*
 * Drives the interest screen. Each request first checks that a view is attached, shows progress,
 * builds the parameter map and hands it to the model, which reports back through the three
 * callbacks. Each callback checks the view again, hides progress, and calls the view's success
 * method on code 0 or its error method otherwise.
 */
package com.fenvovio.neighborhoodlife.a08_interest_group.a08_01_home.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodlife.a08_interest_group.a08_01_home.bean.InterestHomeBean;
import com.fenvovio.neighborhoodlife.a08_interest_group.a08_01_home.ui.InterestActivity;
import com.fenvovio.neighborhoodlife.a14_commmon_dalog.bean.InterestGroupBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows progress around each interest request and hands the outcome to the screen.
 */
public class InterestPresenter extends BasePresenter<InterestActivity> implements InterestContract.InterestPresenter, InterestModel.InterestModelListener {

    /**
     * The model is built with this presenter as its listener, so the callbacks below receive every
     * result.
     */
    private InterestModel model = new InterestModel(this);

    @Override
    public void getChannelList(String estateId) {
        // Without a view the request is skipped entirely.
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        Map<String, Object> map = new HashMap<>();
        map.put("estateId", estateId);
        model.getChannelList(map);
    }

    @Override
    public void focusChannelGroup(String jsonString) {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        Map<String, Object> map = new HashMap<>();
        // The JSON string is sent as one value under channelIdList, not split into separate ids.
        map.put("channelIdList", jsonString);
        model.focusChannelGroup(map);
    }

    @Override
    public void getChannelGroupList() {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        // The joined-group request takes no parameters, so an empty map is sent.
        model.getChannelGroupList(new HashMap<String, Object>());
    }

    @Override
    public void getChannelListCallBack(int code, InterestGroupBean data, ApiException e) {
        // The view may have detached while the request ran, so it is checked again before use.
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        if (code == 0) {
            getIView().getChannelList(data);
        } else {
            // A non-zero code comes only from the model's error path, which always supplies the
            // exception, so e is set here.
            getIView().getChannelListError(code, e.getMessage());
        }
    }

    @Override
    public void focusChannelGroupCallBack(int code, ApiException e) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        if (code == 0) {
            getIView().focusChannelGroup();
        } else {
            getIView().focusChannelGroupError(code, e.getMessage());
        }
    }

    @Override
    public void getChannelGroupListCallBack(int code, List<InterestHomeBean> data, ApiException e) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        if (code == 0) {
            getIView().getChannelGroupList(data);
        } else {
            getIView().getChannelGroupListError(code, e.getMessage());
        }
    }
}
