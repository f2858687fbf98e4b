/*
 * Turns view requests into model calls and model results into view updates for the apply-returns
 * screen. Each request builds a parameter map, or passes the view's map through, to
 * ApplyReturnsModel. The model answers through the listener methods here with code 1 for success
 * and 0 for failure. Each listener returns early when no view is attached. Otherwise it forwards
 * the data or shows the exception message.
 */
package com.fenvovio.mine.c09_leaseback.c09_02_apply_returns.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.mine.c09_leaseback.c09_02_apply_returns.bean.ReturnsInfoBean;
import com.fenvovio.mine.c09_leaseback.c09_02_apply_returns.bean.ReturnsReason;
import com.fenvovio.mine.c09_leaseback.c09_02_apply_returns.ui.ApplyReturnsActivity;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class ApplyReturnsPresenter extends BasePresenter<ApplyReturnsActivity> implements ApplyReturnsContract.ApplyReturnsPresenter
        , ApplyReturnsModel.OnApplyReturnsModelListener {

    private ApplyReturnsModel applyReturnsModel;

    public ApplyReturnsPresenter(){
        if(applyReturnsModel == null){
            // The model keeps this presenter as its listener, so every result comes back to the
            // *Listener methods below.
            applyReturnsModel = new ApplyReturnsModel(this);
        }
    }

    @Override
    public void getReturnsInfo(String orderId, int orderState) {
        Map<String, Object> map = new WeakHashMap<>();
        map.put("orderId", orderId);
        // The screen passes 3 as orderState; the value is sent unchanged with the order id.
        map.put("orderState", orderState);
        applyReturnsModel.getReturnsInfo(map);
    }

    @Override
    public void getReturnsInfoListener(int code, ReturnsInfoBean returnsInfoBean, ApiException exception) {
        if(getIView() == null){
            return;
        }
        if(code == 1) {
            getIView().backReturnsInfo(returnsInfoBean);
        }else{
            getIView().showError(exception.getMessage());
        }
    }

    @Override
    public void getReturnsReasons() {
        // The reasons request is sent with an empty parameter map.
        Map<String, Object> map = new WeakHashMap<>();
        applyReturnsModel.getReturnsReasons(map);
    }

    @Override
    public void getReturnsReasonsListener(int code, List<ReturnsReason> reasonList, ApiException exception) {
        if(getIView() == null){
            return;
        }
        if(code == 1) {
            getIView().backReturnsReasons(reasonList);
        }else{
            getIView().showError(exception.getMessage());
        }
    }

    @Override
    public void submitReturns(Map<String, Object> map) {
        if(getIView() == null){
            return;
        }
        // Progress is shown only when a view exists, and submitReturnsListener hides it before
        // showing either outcome.
        getIView().showProgress();
        applyReturnsModel.submitReturns(map);
    }

    @Override
    public void submitReturnsListener(int code, Object o, ApiException exception) {
        if(getIView() == null){
            return;
        }
        getIView().hideProgress();
        if(code == 1) {
            getIView().backSubmitReturns();
        }else{
            getIView().showError(exception.getMessage());
        }
    }
}
