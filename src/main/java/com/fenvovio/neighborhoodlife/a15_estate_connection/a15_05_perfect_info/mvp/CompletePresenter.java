/*
 * Turns a view's submit request into a map with workId and describe for CompleteModel, then maps
 * the model's callback back onto CompleteActivity. showProgress is called before the request and
 * hideProgress when the reply arrives.
 */
package com.fenvovio.neighborhoodlife.a15_estate_connection.a15_05_perfect_info.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_05_perfect_info.ui.CompleteActivity;

import java.util.HashMap;

@Deprecated
public class CompletePresenter extends BasePresenter<CompleteActivity> implements CompleteContract.CompletePresenter, CompleteModel.CompleteModelListener {
    private CompleteModel completeModel;

    /**
     * completeModel is always null at this point, so each presenter builds exactly one model, with
     * itself registered as the listener.
     */
    public CompletePresenter() {
        if (completeModel == null) {
            completeModel = new CompleteModel(this);
        }
    }

    @Override
    public void submitConne(String workId, String describe) {
        getIView().showProgress();
        HashMap<String, Object> map = new HashMap<>();
        map.put("workId", workId);
        map.put("describe", describe);
        completeModel.submitConne(map);
    }

    @Override
    public void submitConneCallBack(int code, ApiException apiException) {
        // The reply arrives after the network call; if no view is attached by then, the result is
        // dropped. Otherwise code 0 means success, and any other code passes the exception's
        // message to the view.
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        if (code == 0) {
            getIView().submitConne();
        } else {
            getIView().submitConneError(code, apiException.getMessage());
        }
    }
}
