/*
 * Connects ScanCodeActivity to ScanCodeModel. Each request method shows the view's progress,
 * builds a parameter map and starts the model call, and the model reports back through the
 * listener methods here. Every callback returns early when getIView() is null, so a result
 * arriving with no view attached is dropped. Otherwise it hides progress and forwards the result
 * to the matching view method.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_02_nearby_concession.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_02_nearby_concession.bean.NearByConcessionCodeBean;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_02_nearby_concession.bean.WalletBean;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_02_nearby_concession.ui.ScanCodeActivity;

import java.util.HashMap;
import java.util.Map;

public class ScanCodePresenter extends BasePresenter<ScanCodeActivity>
        implements ScanCodeContract.ScanCodePresenter, ScanCodeModel.ScanCodeModelListener {

    private ScanCodeModel scanCodeModel;

    /**
     * The model is built with this presenter as its listener, so each presenter owns one model.
     */
    public ScanCodePresenter() {
        if (scanCodeModel == null) {
            scanCodeModel = new ScanCodeModel(this);
        }
    }

    @Override
    public void getCode(int codeType, String someId) {
        getIView().showProgress();
        Map<String, Object> params = new HashMap<>();
        // Both values go in as given, so a codeType of -1 or a null someId from the activity is
        // sent unchanged.
        params.put("codeType", codeType);
        params.put("someId", someId);
        scanCodeModel.getCode(params);
    }

    @Override
    public void getMyWallet() {
        getIView().showProgress();
        Map<String, Object> params = new HashMap<>();
        // Empty map: the wallet request sends no parameters from here.
        scanCodeModel.getMyWallet(params);
    }

    @Override
    public void scanNearCodeSuccess(NearByConcessionCodeBean nearByConcessionCodeBean) {
        if (getIView() == null) return;
        getIView().hideProgress();
        getIView().showVipQrCode(nearByConcessionCodeBean);
    }

    @Override
    public void scanNearCodeFailure(ApiException e) {
        if (getIView() == null) return;
        getIView().hideProgress();
        getIView().showVipQrCodeError(e.getCode(), e.getMessage());
    }

    @Override
    public void myWallet(int code, WalletBean walletBean, ApiException e) {
        if (getIView() == null) return;
        getIView().hideProgress();
        // Success is recognised only by code 0. The else branch reads e, which the model's error
        // path passes along.
        if (code == 0) {
            getIView().showMyWallet(0, walletBean, "");
        } else {
            getIView().showMyWallet(e.getCode(), null, e.getMessage());
        }
    }

}
