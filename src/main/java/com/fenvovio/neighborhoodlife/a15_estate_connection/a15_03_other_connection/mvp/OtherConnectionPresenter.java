/*
 * Connects OtherConnetActivity and OtherConnectionModel for three actions. Each request method
 * checks that a view is present, shows progress, wraps otherUserId in a map and hands it to the
 * model. The matching callback checks the view again, hides progress, and routes to the view's
 * success method on code 0 or to its error method otherwise. If getIView() returns null when a
 * callback arrives, the result is dropped.
 */
package com.fenvovio.neighborhoodlife.a15_estate_connection.a15_03_other_connection.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_02_my_connection.bean.ConnectBean;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_03_other_connection.ui.OtherConnetActivity;

import java.util.HashMap;
import java.util.Map;

public class OtherConnectionPresenter extends BasePresenter<OtherConnetActivity> implements OtherConnectionContract.OtherConnectionPresenter, OtherConnectionModel.OtherConnectionModelListener {

    private OtherConnectionModel otherConnectionModel;

    public OtherConnectionPresenter() {
        // The field is always null at this point, so exactly one model is built per presenter,
        // with this presenter as its listener.
        if (otherConnectionModel == null) {
            otherConnectionModel = new OtherConnectionModel(this);
        }
    }

    @Override
    public void getConneShow(String otherUserId) {
        // With no view there is nothing to show progress on, so no request is sent.
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        Map<String, Object> map = new HashMap<>();
        // All three requests use this same single key.
        map.put("otherUserId", otherUserId);
        otherConnectionModel.getConneShow(map);
    }

    @Override
    public void getConneShowCallBack(int code, ConnectBean connectBean, ApiException e) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        if (code == 0) {
            getIView().getConneShow(connectBean);
        } else {
            // This branch is reached only with a non-zero code. Only the model's error path
            // produces one, and it always passes the ApiException, so e is non-null here.
            getIView().getConneShowError(code, e.getMessage());
        }
    }

    @Override
    public void setCollectConne(String otherUserId) {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        Map<String, Object> map = new HashMap<>();
        map.put("otherUserId", otherUserId);
        otherConnectionModel.setCollectConne(map);
    }

    @Override
    public void setCollectConneCallBack(int code, ApiException e) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        if (code == 0) {
            // Called with no arguments, because the model discards the response body for this
            // request.
            getIView().setCollectConne();
        } else {
            getIView().setCollectConneError(code, e.getMessage());
        }
    }

    @Override
    public void setLinkNum(String otherUserId) {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        Map<String, Object> map = new HashMap<>();
        map.put("otherUserId", otherUserId);
        otherConnectionModel.setLinkNum(map);
    }

    @Override
    public void setLinkNumCallBack(int code, ApiException e) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        if (code == 0) {
            getIView().setLinkNum();
        } else {
            // Mirrors the other two callbacks: progress is hidden before either outcome is shown.
            getIView().setLinkNumError(code, e.getMessage());
        }
    }
}
