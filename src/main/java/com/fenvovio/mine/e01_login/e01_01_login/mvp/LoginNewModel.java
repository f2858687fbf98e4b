/*
 * Sends each login-related request through the inherited apiService, runs it through
 * CommonTransformer, and reports the result to the one listener given at construction. Every
 * method follows the same path: the caller's parameter map goes straight to the service,
 * BaseObserver routes the result to an OnBaseCallback, and the success branch receives the
 * response as a JSON string. The code, phone and password requests report through separate success
 * and failure listener methods. The visitor, third-party and registration-check requests use a
 * single callback whose first argument is 0 on success and the exception code on failure.
 */
package com.fenvovio.mine.e01_login.e01_01_login.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.common.LoginNewBean;
import com.fenvovio.mine.e01_login.e01_01_login.bean.LoginThirdBean;

import java.util.Map;

/**
 * Model 层 : 网络请求业务
 */
public class LoginNewModel extends BaseModel {

    /**
     * Set once by the constructor and called from every response; no method checks it for null
     * before calling it.
     */
    private LoginNewModelListener loginModelListener;

    interface LoginNewModelListener {

        void loginCodeSuccess(String callback);

        void loginSuccess(LoginNewBean obj);

        void loginCodeFailure(ApiException e);

        void loginFailure(ApiException e);

        void loginPwdSuccess(LoginNewBean obj);

        void loginPwdFailure(ApiException e);

        void visitorLoginCallBack(int code, LoginNewBean obj, ApiException e);

        void thirdLoginCallBack(int code, LoginNewBean obj, ApiException e);

        /**
         * For these three callbacks the model passes (0, bean, null) on success and (exception
         * code, null, exception) on failure, so receivers choose the branch by the first argument.
         */
        void isThirdRegisterCallBack(int code, LoginThirdBean obj, ApiException e);
    }

    public LoginNewModel(LoginNewModelListener loginModelListener) {
        this.loginModelListener = loginModelListener;
    }

    /*登录的验证码请求*/
    public void getLoginCodeModel(Map<String, Object> map) {
        // The code response is not parsed; the raw JSON string is forwarded, and the presenter
        // does not use it.
        apiService.getCode(map).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void success(String callback) {
                loginModelListener.loginCodeSuccess(callback);
            }

            @Override
            public void error(ApiException ex) {
                loginModelListener.loginCodeFailure(ex);
            }
        }));
    }

    /*登录请求*/
    public void getLoginModel(Map<String, Object> map) {
        // Parses the response JSON into LoginNewBean before handing it on, so the listener works
        // with typed fields rather than the raw string.
        apiService.getLoginCode(map).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void success(String callback) {
                //解析JSON
                LoginNewBean entity = GsonUtils.parserJsonToObject(callback, LoginNewBean.class);
                loginModelListener.loginSuccess(entity);
            }

            @Override
            public void error(ApiException ex) {
                loginModelListener.loginFailure(ex);
            }
        }));
    }

    /*密码登录请求*/
    public void getLoginPwdModel(Map<String, Object> map) {
        apiService.getLogin(map).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void success(String callback) {
                //解析JSON
                LoginNewBean entity = GsonUtils.parserJsonToObject(callback, LoginNewBean.class);
                loginModelListener.loginPwdSuccess(entity);
            }

            @Override
            public void error(ApiException ex) {
                loginModelListener.loginPwdFailure(ex);
            }
        }));
    }

    /*三方登录是否存在*/
    public void isThirdRegister(Map<String, Object> map) {
        apiService.isThirdRegister(map).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void success(String callback) {
                //解析JSON
                LoginThirdBean entity = GsonUtils.parserJsonToObject(callback, LoginThirdBean.class);
                loginModelListener.isThirdRegisterCallBack(0, entity, null);
            }

            @Override
            public void error(ApiException ex) {
                // A failure reuses the exception's own code as the state value and passes no bean.
                loginModelListener.isThirdRegisterCallBack(ex.getCode(), null, ex);
            }
        }));
    }

    /*三方登录*/
    public void thirdLogin(Map<String, Object> map) {
        apiService.thirdLogin(map).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void success(String callback) {
                //解析JSON
                LoginNewBean entity = GsonUtils.parserJsonToObject(callback, LoginNewBean.class);
                loginModelListener.thirdLoginCallBack(0, entity, null);
            }

            @Override
            public void error(ApiException ex) {
                loginModelListener.thirdLoginCallBack(ex.getCode(), null, ex);
            }
        }));
    }

    /*游客登录*/
    public void visitorLogin(Map<String, Object> map) {
        // Visitor login follows the same 0-or-error-code convention as third-party login, so its
        // listener handles both outcomes in one method.
        apiService.visitorLogin(map).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void success(String callback) {
                //解析JSON
                LoginNewBean entity = GsonUtils.parserJsonToObject(callback, LoginNewBean.class);
                loginModelListener.visitorLoginCallBack(0, entity, null);
            }

            @Override
            public void error(ApiException ex) {
                loginModelListener.visitorLoginCallBack(ex.getCode(), null, ex);
            }
        }));
    }

}
