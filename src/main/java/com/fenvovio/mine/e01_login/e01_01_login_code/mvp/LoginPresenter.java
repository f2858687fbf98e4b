/*
 * Presenter for the code login screen. It turns the phone number and code into request maps for
 * LoginModel, receives the model's callbacks as its listener, and forwards them to the attached
 * LoginActivity. A successful login also stores the tokens, the user id and, when present, the
 * attestation estate data in SpUtils.
 */
package com.fenvovio.mine.e01_login.e01_01_login_code.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.mine.e01_login.e01_01_login_code.bean.LoginBean;
import com.fenvovio.mine.e01_login.e01_01_login_code.ui.LoginActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * <pre>
 *     desc  : login Presenter
 * </pre>
 */
@Deprecated
public class LoginPresenter extends BasePresenter<LoginActivity> implements LoginContract.LoginPresenter,
        LoginModel.LoginModelListener {
    private LoginModel loginModel;

    /**
     * Registers itself as the model's listener, so model results come back into the callback
     * methods below.
     */
    public LoginPresenter(){
        if (loginModel == null){
            loginModel = new LoginModel(this);
        }
    }

    @Override
    public void login(String phone, String pwd) {
        Map<String,Object> lDatas = new HashMap<>();
        // Request keys: the phone is sent as telephone and the entered code as checkCode.
        lDatas.put("telephone",phone);
        lDatas.put("checkCode",pwd);
        loginModel.getLoginModel(lDatas);
    }

    @Override
    public void getCode(String code) {
        Map<String,Object> lDatas = new HashMap<>();
        // The single argument is sent under the telephone key to request a code.
        lDatas.put("telephone",code);
        loginModel.getLoginCodeModel(lDatas);

    }

    @Override
    public void loginSuccess(LoginBean loginBean) {
        // Nothing is saved when no view is attached. The view is told first, then tokenId, userId
        // and token are stored, each through toString, so none of them may be null.
        if (getIView() != null) {
            getIView().loginSuccess(loginBean);
            SpUtils.put("tokenId", loginBean.getTokenId().toString());
            SpUtils.put("userId", loginBean.getUserId().toString());
            SpUtils.put("token", loginBean.getToken().toString());

            LoginBean.AttestationBean attestationBean = loginBean.getAttestation();
            if (attestationBean != null) {
                // state is stored as returned, while the estate id and name are stored as strings.
                SpUtils.put("state", attestationBean.getState());
                SpUtils.put("estateId", attestationBean.getEstateId().toString());
                SpUtils.put("estateName", attestationBean.getEstateName().toString());
            }
        }
    }

    @Override
    public void loginFailure(ApiException e) {
        if (getIView() != null) {
            getIView().loginFail(e.getCode(),e.getMessage());
        }
    }

    @Override
    public void loginCodeSuccess(String msg) {
        if (getIView() != null) {
            getIView().loginCodeSuccess();
        }

    }

    @Override
    public void loginCodeFailure(ApiException e) {
        if (getIView() != null) {
            getIView().loginCodeFail(e.getMessage());
        }
    }

}
