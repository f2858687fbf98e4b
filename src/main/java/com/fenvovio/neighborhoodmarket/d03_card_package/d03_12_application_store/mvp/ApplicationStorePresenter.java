/*
 * Drives the applicable-store screen between ApplicationStoreActivity and ApplicationStoreModel.
 * getApplicationStore shows the progress dialog and starts the request. The model then calls
 * canUseShopSuccess or canUseShopFailure, which hide the dialog and push both lists, or the error,
 * to the view.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_12_application_store.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_12_application_store.bean.ApplicationStoreBean;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_12_application_store.ui.ApplicationStoreActivity;

import java.util.HashMap;
import java.util.Map;

public class ApplicationStorePresenter extends BasePresenter<ApplicationStoreActivity> implements ApplicationStoreContract.ApplicationStorePresenter
        ,ApplicationStoreModel.ApplicationStoreModelListener{
    private ApplicationStoreModel applicationStoreModel;

    public ApplicationStorePresenter(){
        if (applicationStoreModel == null) {
            applicationStoreModel = new ApplicationStoreModel(this);
        }
    }
    @Override
    public void canUseShopSuccess(ApplicationStoreBean bean) {
        // If the view is already gone, the result is dropped, so no view methods are called on an
        // absent activity.
        if (getIView() == null) return;
        getIView().hideProgress();
        getIView().canUseList(bean.getCanUse());
        getIView().noUseList(bean.getNoUse());

    }

    @Override
    public void canUseShopFailure(ApiException e) {
        if (getIView() == null) return;
        getIView().hideProgress();
        // One request serves both lists, so the same code and message go to both list error
        // callbacks.
        getIView().canUseListError(e.getCode(),e.getMessage());
        getIView().noUseListError(e.getCode(),e.getMessage());
    }

    @Override
    public void getApplicationStore(String vipCardOrderId, String vipCardId) {
        if (getIView() == null) return;
        getIView().showProgress();
        Map<String, Object> params = new HashMap<>();
        // These keys match the intent extra names the activity reads. A missing extra arrives here
        // as null.
        params.put("vipCardOrderId", vipCardOrderId);
        params.put("vipCardId", vipCardId);
        applicationStoreModel.getApplicationStore(params);
    }
}
