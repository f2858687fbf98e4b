/*
 * Network layer for the code login. Each method sends the given parameters through the apiService
 * inherited from BaseModel, applies CommonTransformer, and reports the outcome to the listener
 * passed to the constructor. A successful login response is parsed into LoginBean, while a
 * successful code request hands back the raw JSON string.
 */
package com.fenvovio.mine.e01_login.e01_01_login_code.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.mine.e01_login.e01_01_login_code.bean.LoginBean;

import java.util.Map;

/**
 * <pre>
 *     desc  : login model
 * </pre>
 */
@Deprecated
public class LoginModel extends BaseModel {

    /**
     * Must be non-null, because every callback calls it without a check.
     */
    private LoginModelListener loginModelListener;
    interface LoginModelListener{

        void loginSuccess(LoginBean loginBean);

        void loginFailure(ApiException e);

        void loginCodeSuccess(String msg);

        void loginCodeFailure(ApiException e);
    }

    public LoginModel(LoginModelListener listener){
        this.loginModelListener = listener;
    }

    public void getLoginModel(Map<String, Object> mapParams){

        apiService.getLoginCode(mapParams)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String json) {
                        // GsonUtils maps the success body to LoginBean before it is passed on;
                        // errors go to loginFailure unchanged.
                        LoginBean loginBean  = GsonUtils.parserJsonToObject(json,LoginBean.class);
                        loginModelListener.loginSuccess(loginBean);
                    }

                    @Override
                    public void error(ApiException e) {
                        loginModelListener.loginFailure(e);
                    }
                }));

    }

    public void getLoginCodeModel(Map<String, Object> mapParams){

        apiService.getCode(mapParams)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String json) {
                        // The response body is passed on unparsed as the message.
                        loginModelListener.loginCodeSuccess(json);
                    }

                    @Override
                    public void error(ApiException e) {
                        loginModelListener.loginCodeFailure(e);
                    }
                }));

    }
}
