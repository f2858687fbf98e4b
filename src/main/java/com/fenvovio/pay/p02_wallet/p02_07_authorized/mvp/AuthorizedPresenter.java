/*
 * Drives the verification lookup between AuthorizedActivity and AuthorizedModel. A request shows
 * progress and starts the model call. The model's callback hides progress and then forwards either
 * the bean or the error code and message to the activity. Both directions return quietly when no
 * view is attached, so a result that arrives after the view is gone is dropped.
 */
package com.fenvovio.pay.p02_wallet.p02_07_authorized.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.pay.p02_wallet.p02_07_authorized.bean.AuthorizedBean;
import com.fenvovio.pay.p02_wallet.p02_07_authorized.ui.AuthorizedActivity;

import java.util.Map;
import java.util.WeakHashMap;

public class AuthorizedPresenter extends BasePresenter<AuthorizedActivity> implements AuthorizedContract.AuthorizedPresenter, AuthorizedModel.AuthorizedModelListener {

    private AuthorizedModel authorizedModel;

    public AuthorizedPresenter() {
        if (authorizedModel == null) {
            authorizedModel = new AuthorizedModel(this);
        }
    }

    @Override
    public void getMyApproveInfo() {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        // No parameters are sent for this request, so an empty map is passed on to the model.
        Map<String, Object> map = new WeakHashMap<>();
        authorizedModel.getMyApproveInfo(map);
    }

    @Override
    public void getMyApproveInfoCallBack(int code, AuthorizedBean bean, ApiException e) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        if (code == 0) {
            getIView().getMyApproveInfo(bean);
        } else {
            // The error code and message are read from the exception itself, not from the code
            // argument.
            getIView().getMyApproveInfoError(e.getCode(), e.getMessage());
        }
    }
}
