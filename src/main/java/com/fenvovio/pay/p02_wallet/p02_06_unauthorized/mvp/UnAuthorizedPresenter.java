/*
 * Sits between UnAuthorizedActivity and UnAuthorizedModel: each request method packs its arguments
 * into a HashMap under the server's field names and hands it to the model, and each model callback
 * is routed to the activity's success or error method depending on whether the code is 0. Every
 * callback first checks getIView() and drops the result when no view is attached. Only the
 * approval request shows the loading dialog, which its callback hides before reporting.
 */
package com.fenvovio.pay.p02_wallet.p02_06_unauthorized.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.pay.p02_wallet.p02_06_unauthorized.bean.InfoBean;
import com.fenvovio.pay.p02_wallet.p02_06_unauthorized.bean.PhoneBean;
import com.fenvovio.pay.p02_wallet.p02_06_unauthorized.ui.UnAuthorizedActivity;

import java.util.HashMap;
import java.util.Map;

public class UnAuthorizedPresenter extends BasePresenter<UnAuthorizedActivity> implements UnAuthorizedContract.UnAuthorizedPresenter, UnAuthorizedModel.UnAuthorizedModelListener {

    private UnAuthorizedModel unAuthorizedModel;

    public UnAuthorizedPresenter() {
        if (unAuthorizedModel == null) {
            // The model gets this presenter as its listener, so results come back through the
            // CallBack methods below.
            unAuthorizedModel = new UnAuthorizedModel(this);
        }
    }

    @Override
    public void getCheckCode(String phoneNumber) {
        Map<String, Object> params = new HashMap<>();
        params.put("telephone", phoneNumber);
        unAuthorizedModel.getCheckCodeModel(params);
    }

    @Override
    public void getMyPhoneNum() {
        Map<String, Object> map = new HashMap<>();
        // Sent with an empty parameter map.
        unAuthorizedModel.getMyPhoneNumModel(map);
    }

    @Override
    public void checkMyInfo(String name, String idCard) {
        Map<String, Object> params = new HashMap<>();
        params.put("name", name);
        // The ID number goes out under the key "idcard", the same key setApproveInfo uses.
        params.put("idcard", idCard);
        unAuthorizedModel.checkMyInfoModel(params);
    }


    @Override
    public void setApproveInfo(String phone, String securityCode, String name, String idCard) {
        if (getIView() == null) {
            return;
        }
        // Shown before the request; setApproveInfoCallBack hides it on success and on error.
        getIView().showProgress();
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("securityCode", securityCode);
        params.put("name", name);
        params.put("idcard", idCard);
        unAuthorizedModel.setApproveInfoModel(params);

    }

    @Override
    public void getCheckCodeCallBack(int disCode, ApiException disException) {
        if (getIView() == null) {
            return;
        }
        if (disCode == 0) {
            getIView().getCheckCode();
        } else {
            // On a nonzero code the exception's own code and message are forwarded, so the
            // activity can show the server's text.
            getIView().getCheckCodeError(disException.getCode(), disException.getMessage());
        }
    }

    @Override
    public void getMyPhoneNumCallBack(int disCode, PhoneBean phoneBean, ApiException disException) {
        if (getIView() == null) {
            return;
        }

        if (disCode == 0) {
            getIView().getMyPhoneNum(phoneBean);
        } else {
            getIView().getMyPhoneNumError(disException.getCode(), disException.getMessage());
        }

    }

    @Override
    public void checkMyInfoCallBack(int disCode, InfoBean infoBean, ApiException disException) {
        if (getIView() == null) {
            return;
        }
        if (disCode == 0) {
            getIView().checkMyInfo(infoBean);
        } else {
            getIView().checkMyInfoError(disException.getCode(), disException.getMessage());
        }
    }

    @Override
    public void setApproveInfoCallBack(int disCode, ApiException disException) {
        if (getIView() == null) {
            return;
        }
        // Hidden before branching, so the dialog closes whether approval succeeded or failed.
        getIView().hideProgress();
        if (disCode == 0) {
            getIView().setApproveInfo();
        } else {
            getIView().setApproveInfoError(disException.getCode(), disException.getMessage());
        }
    }
}
