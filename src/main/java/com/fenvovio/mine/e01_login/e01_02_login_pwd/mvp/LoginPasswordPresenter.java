/*
 * Builds the request map for password login, hands it to LoginPasswordModel, and passes each
 * result to the LoginPasswordActivity view obtained from getIView. On success it notifies the view
 * first. It then saves the token fields, and the attestation fields when they are present, through
 * SpUtils.
 */
package com.fenvovio.mine.e01_login.e01_02_login_pwd.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.mine.e01_login.e01_02_login_pwd.bean.LoginPwdBean;
import com.fenvovio.mine.e01_login.e01_02_login_pwd.ui.LoginPasswordActivity;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public class LoginPasswordPresenter extends BasePresenter<LoginPasswordActivity> implements LoginPasswordContract.LoginPasswordPresenter, LoginPasswordModel.LoginModelPwdListener {

    private LoginPasswordModel loginPasswordModel;

    public LoginPasswordPresenter() {
        if (loginPasswordModel == null) {
            // The model is given this presenter as its listener, so the model's success and
            // failure callbacks return here.
            loginPasswordModel = new LoginPasswordModel(this);
        }
    }

    @Override
    public void loginPwd(String telephone, String loginPwd) {
        Map<String, Object> params = new HashMap<>();
        params.put("telephone", telephone);
        params.put("loginPwd", loginPwd);
        loginPasswordModel.getLoginPwdModel(params);
    }

    @Override
    public void loginPwdSuccess(LoginPwdBean loginPwdBean) {
        getIView().loginPwdSuccess(loginPwdBean);
        // tokenId, userId and token must each be non-null, because toString is called on every one
        // of them.
        SpUtils.put("tokenId", loginPwdBean.getTokenId().toString());
        SpUtils.put("userId", loginPwdBean.getUserId().toString());
        SpUtils.put("token", loginPwdBean.getToken().toString());
        LoginPwdBean.AttestationBean attestationBean = loginPwdBean.getAttestation();
        // Attestation is optional; when it is null, the state, estateId and estateName keys are
        // not written.
        if (attestationBean != null) {
            SpUtils.put("state", attestationBean.getState());
            SpUtils.put("estateId", attestationBean.getEstateId().toString());
            SpUtils.put("estateName", attestationBean.getEstateName().toString());
        }
    }

    @Override
    public void loginPwdFailure(ApiException e) {
        // The view receives the ApiException's code and message unchanged.
        getIView().loginPwdFail(e.getCode(), e.getMessage());
    }

}
