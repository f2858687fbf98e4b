/*
 * Connects the price screen to the model. The screen asks for prices, the presenter builds the
 * parameters and starts the model, and the model calls back here as its listener. A successful
 * result goes on to the attached view.
 */
package com.fenvovio.neighborhoodmarket.d12_promotion_marketing.d12_05_advertising_page.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodmarket.d12_promotion_marketing.d12_05_advertising_page.bean.AdvertisingBean;
import com.fenvovio.neighborhoodmarket.d12_promotion_marketing.d12_05_advertising_page.ui.AdvertisingPageActivity;

import java.util.HashMap;
import java.util.Map;

public class AdvertisingPresenter extends BasePresenter<AdvertisingPageActivity> implements AdvertisingContract.AdvertisingPresenter, AdvertisingModel.AdvertisingModelListener {

    private AdvertisingModel advertisingModel;

    public AdvertisingPresenter() {
        // The field is always null at this point, so each presenter builds its own model with
        // itself as the listener.
        if (advertisingModel == null)
            advertisingModel = new AdvertisingModel(this);
    }

    @Override
    public void getAdPrice() {
        Map<String, Object> paramsMap = new HashMap<>();
        advertisingModel.getAdPrice(paramsMap);
    }


    @Override
    public void getAdPriceSuccess(AdvertisingBean data) {
        // The response can arrive after the view has detached; in that case the result is dropped.
        if (getIView() == null) return;
        getIView().showAdPrice(data);
    }

    @Override
    public void getAdPriceFailure(ApiException e) {
    }
}
