/*
 * Connects the received-side detail screen to its model. The id from the view is wrapped in a
 * one-entry request map, and the model's coded reply reaches the view as data on code 1 or as an
 * error message otherwise. The presenter owns its model and is registered as its listener.
 */
package com.fenvovio.pay.p03_red_envelopes.p03_08_bonus_details_received.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.pay.p03_red_envelopes.p03_08_bonus_details_received.bean.BonusInfo;
import com.fenvovio.pay.p03_red_envelopes.p03_08_bonus_details_received.ui.BonusDetailsReceivedActivity;

import java.util.HashMap;
import java.util.Map;

public class BonusDetailsReceivedPresenter  extends BasePresenter<BonusDetailsReceivedActivity> implements
        BonusDetailsReceivedContract.BonusDetailsReceivedPresenter,
        BonusDetailsReceivedModel.OnBonusDetailsReceivedModelListener{

    private BonusDetailsReceivedModel bonusDetailsReceivedModel;

    public BonusDetailsReceivedPresenter(){
        if (bonusDetailsReceivedModel == null){
            bonusDetailsReceivedModel = new BonusDetailsReceivedModel(this);
        }
    }

    @Override
    public void getBonusDetails(String redBagId) {
        Map<String,Object> map = new HashMap<>();
        // The request key is exactly "redBagId". A null id is put into the map as it is.
        map.put("redBagId",redBagId);
        bonusDetailsReceivedModel.getBonusDetails(map);
    }

    @Override
    public void getBonusDetailsListener(int code, BonusInfo bonusInfo, ApiException apiException) {
        // The reply is asynchronous. If getIView() gives null by then, the result is dropped.
        if (getIView() == null)return;
        if(code == 1){
            getIView().backBonusDetails(bonusInfo);
        }else{
            getIView().showError(apiException.getMessage());
        }
    }
}
