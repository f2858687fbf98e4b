/*
 * Issues the two network calls of the verification-code screen and reports each outcome to one
 * listener. Both calls run through the inherited apiService, CommonTransformer and a BaseObserver.
 * Each call then calls back exactly once through the listener's matching method. A code of 0 with
 * a null exception signals success, and a failure passes the exception's code and the exception
 * itself. The registration check also parses the response into a LoginCheckedBean before
 * reporting.
 */
package com.fenvovio.mine.e01_login.e01_02_login_checked.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.mine.e01_login.e01_02_login_checked.bean.LoginCheckedBean;

import java.util.Map;

/**
 * 验证码输入界面M层
 */

public class LoginCheckedModel extends BaseModel {

    /**
     * Fixed at construction and used for every result. In this module it is the presenter that
     * creates the model.
     */
    private LoginCheckedModelListener loginCheckedModelListener;

    public LoginCheckedModel(LoginCheckedModelListener loginCheckedModelListener) {
        this.loginCheckedModelListener = loginCheckedModelListener;
    }

    /**
     * 请求发送验证码
     */
    public void getLoginCodeModel(Map<String, Object> map) {
        apiService.getCode(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String response) {
                        // Zero marks success here, so the listener knows the exception argument is
                        // null.
                        loginCheckedModelListener.loginCodeCallBack(0, null);
                    }

                    @Override
                    public void error(ApiException ex) {
                        // On failure the exception is always non-null, which lets the listener
                        // read its code and message.
                        loginCheckedModelListener.loginCodeCallBack(ex.getCode(), ex);
                    }
                }));
    }

    /**
     * 校验验证码并判断手机号是否已注册
     */
    public void isTelRegister(Map<String, Object> map) {
        apiService.isTelRegister(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String response) {
                        // 将data解析成bean
                        LoginCheckedBean bean = GsonUtils.parserJsonToObject(response, LoginCheckedBean.class);
                        loginCheckedModelListener.isTelRegisterCallBack(0, bean, null);
                    }

                    @Override
                    public void error(ApiException ex) {
                        // No bean is available on failure, so null is passed in its place.
                        loginCheckedModelListener.isTelRegisterCallBack(ex.getCode(), null, ex);
                    }
                }));
    }

    /**
     * Package-private, so only classes in this mvp package, such as the presenter, can implement
     * it.
     */
    interface LoginCheckedModelListener {
        void loginCodeCallBack(int code, ApiException ex);

        void isTelRegisterCallBack(int code, LoginCheckedBean bean, ApiException ex);
    }
}
