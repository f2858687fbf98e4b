/*
 * Fetches category data for PerfectActivity through PerfectModel. Progress is shown before the
 * request and hidden when the callback arrives, and the view then receives either the bean or the
 * error message.
 */
package com.fenvovio.neighborhoodlife.a15_estate_connection.a15_05_perfect_info.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_05_perfect_info.bean.PerfectBean;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_05_perfect_info.ui.PerfectActivity;

import java.util.HashMap;

@Deprecated
public class PerfectPresenter extends BasePresenter<PerfectActivity> implements PerfectContract.PerfectPresenter, PerfectModel.PerFectModelListener {
    private PerfectModel perFectModel;

    public PerfectPresenter() {
        if (perFectModel == null) {
            perFectModel = new PerfectModel(this);
        }
    }

    @Override
    public void getWorkAndHot() {
        // Progress starts before the request; getWorkAndHotCallBack is where it is hidden, on both
        // success and failure.
        getIView().showProgress();
        HashMap<String, Object> map = new HashMap<>();
        perFectModel.getWorkAndHot(map);
    }

    @Override
    public void getWorkAndHotCallBack(int code, PerfectBean perfectBean, ApiException apiException) {
        // If no view is attached, the result is discarded. Code 0 carries the bean; any other code
        // carries the exception, whose message is passed to the view.
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        if (code == 0) {
            getIView().getWorkAndHot(perfectBean);
        } else {
            getIView().getWorkAndHotError(code, apiException.getMessage());
        }
    }
}
