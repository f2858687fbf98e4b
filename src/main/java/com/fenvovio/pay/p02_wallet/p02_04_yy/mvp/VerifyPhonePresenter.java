/*
 * Turns view requests into parameter maps for VerifyPhoneModel and routes the model's results back
 * to the attached VerifyPhoneActivity. Each request method builds a fresh HashMap, and the model
 * answers through the listener methods here. Each listener drops the result when no view is
 * attached, calls the matching back method on status 1, and otherwise shows the error message.
 */
package com.fenvovio.pay.p02_wallet.p02_04_yy.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.pay.p02_wallet.p02_04_yy.ui.VerifyPhoneActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VerifyPhonePresenter extends BasePresenter<VerifyPhoneActivity> implements VerifyPhoneContract.VerifyPhonePresenter, VerifyPhoneModel.OnVerifyPhoneModelListener {

    private VerifyPhoneModel verifyPhoneModel;

    public VerifyPhonePresenter() {
        if (verifyPhoneModel == null) {
            verifyPhoneModel = new VerifyPhoneModel(this);
        }
    }

    @Override
    public void getCheckCode(String telephone) {
        Map<String, Object> params = new HashMap<>();
        params.put("telephone", telephone);
        verifyPhoneModel.getCheckCode(params);
    }

    @Override
    public void getCheckCodeListener(int status, Object data, ApiException e) {
        // The network reply can arrive after the view is gone; returning here avoids calling into
        // a missing view.
        if (getIView() == null) {
            return;
        }
        if (status == 1) {
            getIView().backCheckCode();
        } else {
            // Any status other than 1 is treated as an error; the model always passes a non-null
            // ApiException with status 0.
            getIView().showError(e.getMessage());
        }
    }

    @Override
    public void getVerityInfo() {
        // The info request is sent with an empty map.
        Map<String, Object> params = new HashMap<>();
        verifyPhoneModel.getVerityInfo(params);
    }

    @Override
    public void getVerityInfoListener(int status, JSONObject dataObject, ApiException e) {
        if (getIView() == null) return;
        if (status == 1) {
            getIView().backVerityInfo(dataObject);
        } else {
            getIView().showError(e.getMessage());
        }
    }

    @Override
    public void verityPhone(String securityCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("securityCode", securityCode);
        verifyPhoneModel.verityPhone(params);
    }

    @Override
    public void verityPhoneListener(int status, Object data, ApiException e) {
        if (getIView() == null) return;
        if (status == 1) {
            getIView().backVerityPhone();
        } else {
            getIView().showError(e.getMessage());
        }
    }
}
