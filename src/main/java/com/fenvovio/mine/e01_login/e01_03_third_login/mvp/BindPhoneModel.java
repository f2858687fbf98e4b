/*
 * Sends the phone-binding network requests and hands each result to the one listener given at
 * construction. Each method posts a parameter map through apiService, applies CommonTransformer
 * and subscribes a BaseObserver. On success the response string is passed on as is or parsed with
 * GsonUtils into a bean, and the listener gets code 0 with a null exception. On error it gets the
 * ApiException's code, a null result and the exception itself.
 */
package com.fenvovio.mine.e01_login.e01_03_third_login.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.mine.e01_login.e01_01_login.bean.LoginThirdBean;
import com.fenvovio.mine.e01_login.e01_03_third_login.bean.RegisterBean;

import java.util.Map;

public class BindPhoneModel extends BaseModel{
    /**
     * Set once in the constructor, so all four request methods report to the same object.
     */
    private BindPhoneModelListener bindPhoneModelListener;
    public BindPhoneModel(BindPhoneModelListener listener){
            this.bindPhoneModelListener = listener;
    }

    /**
     * Sends the verification-code request; the success body is forwarded unparsed as content.
     */
    public void getLoginCodeModel(Map<String, Object> map){
        apiService.getCode(map)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback<String>() {
                    @Override
                    public void error(ApiException e) {
                        bindPhoneModelListener.loginCodeCallBack(e.getCode(), null, e);
                    }

                    @Override
                    public void success(String content) {
                        bindPhoneModelListener.loginCodeCallBack(0, content, null);
                    }
                }));
    }

    public void getRegister(Map<String, Object> params) {
        apiService.getRegister(params)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback<String>() {
                    @Override
                    public void error(ApiException e) {
                        bindPhoneModelListener.getRegisterCallBack(e.getCode(), null, e);
                    }

                    @Override
                    public void success(String content) {
                        // Whatever the parse yields, including null, is passed on; the presenter
                        // returns early on a null bean.
                        RegisterBean registerBean = GsonUtils.parserJsonToObject(content, RegisterBean.class);
                        bindPhoneModelListener.getRegisterCallBack(0, registerBean, null);
                    }
                }));
    }

    public void isTelRegister(Map<String, Object> params) {
        apiService.isTelRegister(params)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback<String>() {
                    @Override
                    public void error(ApiException e) {
                        bindPhoneModelListener.isTelRegisterCallBack(e.getCode(), null, e);
                    }

                    @Override
                    public void success(String content) {
                        // The check response is parsed into LoginThirdBean, whose isRegister value
                        // later decides between binding and registering.
                        LoginThirdBean registerBean = GsonUtils.parserJsonToObject(content, LoginThirdBean.class);
                        bindPhoneModelListener.isTelRegisterCallBack(0, registerBean, null);
                    }
                }));
    }

    public void onBindThird(Map<String, Object> params) {
        apiService.onBindThird(params)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback<String>() {
                    @Override
                    public void error(ApiException e) {
                        bindPhoneModelListener.onBindThirdCallBack(e.getCode(), null, e);
                    }

                    @Override
                    public void success(String content) {
                        // Binding is parsed into the same RegisterBean type as registration, so
                        // the presenter can save the session fields the same way for both.
                        RegisterBean registerBean = GsonUtils.parserJsonToObject(content, RegisterBean.class);
                        bindPhoneModelListener.onBindThirdCallBack(0, registerBean, null);
                    }
                }));
    }

    /**
     * Each method receives either code 0 with a result and a null exception, or the error's code
     * with a null result and the exception.
     */
    interface BindPhoneModelListener {
        void loginCodeCallBack(int code, String content, ApiException e);
        void getRegisterCallBack(int code, RegisterBean registerBean, ApiException e);
        void isTelRegisterCallBack(int code, LoginThirdBean registerBean, ApiException e);
        void onBindThirdCallBack(int code, RegisterBean registerBean, ApiException e);
    }
}
