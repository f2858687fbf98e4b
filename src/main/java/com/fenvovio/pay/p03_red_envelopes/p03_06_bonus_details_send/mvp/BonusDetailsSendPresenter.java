/*
 * Connects the sent-side detail screen to its model. An id from the view is wrapped in a one-entry
 * request map, and the model's coded reply reaches the view either as data or as an error message.
 * The presenter owns its model and registers itself as the model's listener.
 */
package com.fenvovio.pay.p03_red_envelopes.p03_06_bonus_details_send.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.pay.p03_red_envelopes.p03_06_bonus_details_send.bean.BonusInfo;
import com.fenvovio.pay.p03_red_envelopes.p03_06_bonus_details_send.ui.BonusDetailsSendActivity;

import java.util.HashMap;
import java.util.Map;

public class BonusDetailsSendPresenter  extends BasePresenter<BonusDetailsSendActivity> implements
        BonusDetailsSendContract.BonusDetailsSendPresenter,
        BonusDetailsSendModel.OnBonusDetailsSendModelListener{

    private BonusDetailsSendModel bonusDetailsSendModel;

    public BonusDetailsSendPresenter(){
        if (bonusDetailsSendModel == null){
            bonusDetailsSendModel = new BonusDetailsSendModel(this);
        }
    }

    @Override
    public void getBonusDetails(String redBagId) {
        Map<String,Object> map = new HashMap<>();
        // The request key is exactly "redBagId". HashMap accepts a null id, so a null is passed on
        // as it is.
        map.put("redBagId",redBagId);
        bonusDetailsSendModel.getBonusDetails(map);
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
