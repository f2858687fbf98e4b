/*
 * Connects CommonDialogActivity to CommonDialogModel. Each request method shows the view's
 * progress indicator, puts its one argument into a parameter map under the server's key, and asks
 * the model to send it. The model answers through this presenter's callback methods. Those methods
 * hide the progress and then forward either the result, or the error code and message, to the
 * matching view method. The showProgress call in each request is paired with the hideProgress call
 * in its callback.
 */
package com.fenvovio.neighborhoodlife.a14_commmon_dalog.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodlife.a14_commmon_dalog.bean.CircleBean;
import com.fenvovio.neighborhoodlife.a14_commmon_dalog.bean.InterestGroupBean;
import com.fenvovio.neighborhoodlife.a14_commmon_dalog.ui.CommonDialogActivity;

import java.util.HashMap;
import java.util.Map;

public class CommonDialogPresenter extends BasePresenter<CommonDialogActivity>
        implements CommonDialogContract.CommonDialogPresenter, CommonDialogModel.CommonDialogModelListener {

    private CommonDialogModel commonDialogModel;

    /**
     * The model is given this presenter as its listener, so all four results come back to the
     * callback methods below.
     */
    public CommonDialogPresenter() {
        if (commonDialogModel == null) {
            commonDialogModel = new CommonDialogModel(this);
        }
    }

    @Override
    public void getCircleAllList(String estateId) {
        // Unlike the callbacks, the request methods call getIView() without a null check, so they
        // need an attached view.
        getIView().showProgress();
        Map<String, Object> params = new HashMap<>();
        params.put("estateId", estateId);

        commonDialogModel.getCircleAllList(params);
    }

    @Override
    public void focusCricle(String cricleList) {
        getIView().showProgress();
        Map<String, Object> params = new HashMap<>();
        //关注圈子信息id
        params.put("cricleList", cricleList);

        commonDialogModel.focusCricle(params);
    }

    @Override
    public void getChannelList(String estateId) {
        getIView().showProgress();
        Map<String, Object> params = new HashMap<>();
        params.put("estateId", estateId);

        commonDialogModel.getChannelList(params);
    }

    @Override
    public void focusChannelGroup(String channelIdList) {
        getIView().showProgress();
        Map<String, Object> params = new HashMap<>();
        //关注频道id
        params.put("channelIdList", channelIdList);

        commonDialogModel.focusChannelGroup(params);
    }

    @Override
    public void getCircleAllListCallBack(int code, CircleBean circleBean, ApiException e) {
        // When getIView() returns null, the whole result is dropped, including hiding the progress
        // indicator.
        if (getIView() != null) {
            getIView().hideProgress();

            if (code == 0) {
                getIView().getCircleAllList(circleBean);
            } else {
                // The error path reads the exception, which the model supplies whenever the code
                // is not 0.
                getIView().getCircleAllListError(e.getCode(), e.getMessage());
            }
        }
    }

    @Override
    public void focusCricleCallBack(int code, ApiException e) {
        if (getIView() != null) {
            getIView().hideProgress();
            if (code == 0) {
                getIView().focusCricle();
            } else {
                getIView().focusCricle(e.getCode(), e.getMessage());
            }
        }
    }

    @Override
    public void getChannelListCallBack(int code, InterestGroupBean interestGroupBean, ApiException e) {
        if (getIView() != null) {
            getIView().hideProgress();

            if (code == 0) {
                getIView().getChannelList(interestGroupBean);
            } else {
                // Passes code rather than e.getCode(); both are the same value, because the model
                // passes the exception's own code.
                getIView().getChannelListError(code, e.getMessage());
            }
        }
    }

    @Override
    public void focusChannelGroupCallBack(int code, ApiException e) {
        if (getIView() != null) {
            getIView().hideProgress();
            if (code == 0) {
                getIView().focusChannelGroup();
            } else {
                getIView().focusChannelGroupError(code, e.getMessage());
            }
        }
    }
}
