/*
 * Sits between the activity and the model. It turns each view request into a parameter map and
 * passes it to the model. It then sends the model's callbacks back to the view as success or
 * failure calls. The registration check shows a progress indicator when it starts and hides it
 * when the result arrives. Requesting a code shows no progress.
 */
package com.fenvovio.mine.e01_login.e01_02_login_checked.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.mine.e01_login.e01_02_login_checked.bean.LoginCheckedBean;
import com.fenvovio.mine.e01_login.e01_02_login_checked.ui.LoginCheckedActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 验证码检验的P层
 */

public class LoginCheckedPresenter extends BasePresenter<LoginCheckedActivity> implements LoginCheckedContract.LoginCheckedPresenter, LoginCheckedModel.LoginCheckedModelListener {

    private LoginCheckedModel loginCheckedModel;

    /**
     * The model is built with this presenter as its listener, so both network results come back to
     * the callback methods below.
     */
    public LoginCheckedPresenter() {
        if (loginCheckedModel == null) {
            loginCheckedModel = new LoginCheckedModel(this);
        }
    }

    /**
     * 请求发送验证码
     */
    @Override
    public void getCode(String telephone) {
        Map<String, Object> map = new HashMap<>();
        // The "telephone" key is the only parameter sent when requesting a code.
        map.put("telephone", telephone);
        loginCheckedModel.getLoginCodeModel(map);
    }

    /**
     * 判断是否注册了
     */
    @Override
    public void isTelRegister(String telephone, String checkCode) {
        // Paired with hideProgress in isTelRegisterCallBack, which runs on both success and
        // failure.
        getIView().showProgress();
        Map<String, Object> map = new HashMap<>();
        map.put("telephone", telephone);
        map.put("checkCode", checkCode);
        loginCheckedModel.isTelRegister(map);
    }

    /**
     * M层响应获取验证码发送成功
     */
    @Override
    public void loginCodeCallBack(int code, ApiException ex) {

        // Results are dropped when getIView() returns null. Without this guard the view calls
        // below would throw.
        if (getIView() == null) return;
        if (code == 0) {
            getIView().loginCodeSuccess();
        } else {
            // Reached only when the code is non-zero. The model passes a non-null exception in
            // that case.
            getIView().loginCodeFail(ex.getCode(), ex.getMessage());
        }
    }

    /**
     * M层响应
     */
    @Override
    public void isTelRegisterCallBack(int code, LoginCheckedBean bean, ApiException ex) {
        if (getIView() == null) return;
        // Hidden before the branch, so the indicator goes away whatever the result.
        getIView().hideProgress();
        if (code == 0) {
            getIView().isTelRegisterSuccess(bean);
        } else {
            getIView().isTelRegisterFail(ex.getCode(), ex.getMessage());
        }
    }

}
