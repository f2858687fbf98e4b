/*
 * Drives PerfectNewActivity through the category fetch and the submission. Each request method
 * checks that a view is attached, shows progress, builds a map and calls the shared
 * PerfectNewModel. Each callback hides progress, then calls the view's success or error method
 * depending on whether the code is 0.
 */
package com.fenvovio.neighborhoodlife.a15_estate_connection.a15_05_perfect_info.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_05_perfect_info.bean.PerfectBean;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_05_perfect_info.ui.PerfectNewActivity;

import java.util.HashMap;

public class PerfectNewPresenter extends BasePresenter<PerfectNewActivity> implements PerfectNewContract.PerfectNewPresenter, PerfectNewModel.PerFectModelListener {
    private PerfectNewModel perFectNewModel;

    public PerfectNewPresenter() {
        if (perFectNewModel == null) {
            perFectNewModel = new PerfectNewModel(this);
        }
    }

    @Override
    public void getWorkAndHot() {
        // Returning here skips the request entirely, so no progress is shown and no callback
        // follows.
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        HashMap<String, Object> map = new HashMap<>();
        // The map is empty, so the category fetch sends no parameters.
        perFectNewModel.getWorkAndHot(map);
    }

    @Override
    public void getWorkAndHotCallBack(int code, PerfectBean perfectNewBean, ApiException apiException) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        if (code == 0) {
            getIView().getWorkAndHot(perfectNewBean);
        } else {
            getIView().getWorkAndHotError(code, apiException.getMessage());
        }
    }

    @Override
    public void submitConne(String workId, String describe) {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        // The request map carries only the workId key, which the model passes on unchanged to
        // apiService.submitConne.
        HashMap<String, Object> map = new HashMap<>();
        map.put("workId", workId);
        perFectNewModel.submitConne(map);
    }

    @Override
    public void submitConneCallBack(int code, ApiException apiException) {
        // The callbacks are guarded too, since the view can detach while a request is in flight;
        // in that case hideProgress is skipped as well.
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
