/*
 * Connects VipCardActivity to VipCardModel. getVIPCard shows progress and sends lon and lat to the
 * model. The model's success or failure callback then hides progress and forwards the result to
 * the view.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_03_vip_card.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_03_vip_card.bean.VipCardBean;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_03_vip_card.ui.VipCardActivity;

import java.util.HashMap;
import java.util.Map;

public class VipCardPresenter extends BasePresenter<VipCardActivity> implements VipCardContract.VipCardPresenter, VipCardModel.VipCardModelListener {

    private VipCardModel vipCardModel;

    /**
     * Passing this makes the presenter the model's listener, so results return through
     * vipCardSuccess and vipCardFailure.
     */
    public VipCardPresenter() {
        if (vipCardModel == null)
            vipCardModel = new VipCardModel(this);
    }


    @Override
    public void getVIPCard(double lon, double lat) {
        // With no view attached the request is never sent, and the callbacks below likewise drop
        // results that arrive once the view is gone.
        if (getIView() == null) return;
        getIView().showProgress();
        Map<String, Object> paramMap = new HashMap<>();
        // The doubles are boxed into the map under the keys lon and lat that the request sends.
        paramMap.put("lon", lon);
        paramMap.put("lat", lat);
        vipCardModel.getVipCardModel(paramMap);
    }

    @Override
    public void vipCardSuccess(VipCardBean vipCardBean) {
        if (getIView() == null) return;
        getIView().hideProgress();
        getIView().vipCard(vipCardBean);
    }

    @Override
    public void vipCardFailure(ApiException e) {
        if (getIView() == null) return;
        getIView().hideProgress();
        getIView().vipCardError(e.getCode(), e.getMessage());
    }
}
