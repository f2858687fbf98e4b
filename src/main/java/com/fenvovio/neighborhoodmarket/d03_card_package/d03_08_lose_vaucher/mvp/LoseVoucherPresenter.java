/*
 * Bridges the activity and the model. It starts a page request behind a loading indicator, then
 * hides that indicator and hands the model's result or failure back to the activity. Every entry
 * point first checks that a view is still attached and otherwise does nothing, so a response that
 * arrives after the activity is gone is dropped.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_08_lose_vaucher.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_08_lose_vaucher.bean.LoseVaucherBean;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_08_lose_vaucher.ui.LoseVoucherActivity;

import java.util.HashMap;
import java.util.Map;

public class LoseVoucherPresenter extends BasePresenter<LoseVoucherActivity> implements LoseVoucherContract.LoseVoucherPresenter, LoseVoucherModel.LoseVoucherModelListener {

    private LoseVoucherModel loseVoucherModel;

    public LoseVoucherPresenter() {
        if (loseVoucherModel == null) {
            // The model keeps this presenter as its listener, so its callbacks come back to
            // loseVoucherSuccess and loseVoucherFailure.
            loseVoucherModel = new LoseVoucherModel(this);
        }
    }

    @Override
    public void getLoseVoucher(int page) {
        LoseVoucherActivity iView = getIView();
        if (iView == null) {
            return;
        }
        getIView().showProgress();
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("page", page);
        loseVoucherModel.getLoseVoucherModel(objectMap);
    }


    @Override
    public void loseVoucherSuccess(LoseVaucherBean loseVaucherBean) {
        LoseVoucherActivity iView = getIView();
        if (iView == null) {
            return;
        }
        getIView().hideProgress();
        getIView().loseVoucher(loseVaucherBean);
    }

    @Override
    public void loseVoucherFailure(ApiException apiException) {
        LoseVoucherActivity iView = getIView();
        if (iView == null) {
            return;
        }
        getIView().hideProgress();
        getIView().loseVoucherError(apiException.getCode(), apiException.getMessage());
    }
}
