/*
 * Sends a password-login request through the apiService inherited from BaseModel and reports the
 * result to the listener given to the constructor. The success string is parsed into a
 * LoginPwdBean with GsonUtils, and an ApiException from the observer is passed to loginPwdFailure.
 */
package com.fenvovio.mine.e01_login.e01_02_login_pwd.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.mine.e01_login.e01_02_login_pwd.bean.LoginPwdBean;

import java.util.Map;

@Deprecated
public class LoginPasswordModel extends BaseModel {
    private LoginModelPwdListener loginModelPwdListener;

    public LoginPasswordModel(LoginModelPwdListener loginModelCodeListener) {
        this.loginModelPwdListener = loginModelCodeListener;
    }

    /**
     * mapParams is handed unchanged to apiService.getLogin; LoginPasswordPresenter fills it with
     * the telephone and loginPwd keys.
     */
    public void getLoginPwdModel(Map<String, Object> mapParams) {

        // The request goes through CommonTransformer before BaseObserver sends the result to the
        // success or error callback.
        apiService.getLogin(mapParams).compose(new CommonTransformer<>()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void success(String result) {
                LoginPwdBean loginPwdBean = GsonUtils.parserJsonToObject(result, LoginPwdBean.class);
                loginModelPwdListener.loginPwdSuccess(loginPwdBean);
            }

            @Override
            public void error(ApiException e) {
                loginModelPwdListener.loginPwdFailure(e);
            }
        }));

    }

    /**
     * This interface is package-private, so only classes in this package, such as
     * LoginPasswordPresenter, can implement it.
     */
    interface LoginModelPwdListener {
        void loginPwdSuccess(LoginPwdBean loginPwdBean);

        void loginPwdFailure(ApiException e);
    }
}
