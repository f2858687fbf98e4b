/*
 * Defines both halves of the phone-binding screen's MVP pair: the requests the view makes of the
 * presenter, and the callbacks the presenter sends back, one for success and one for failure per
 * request.
 */
package com.fenvovio.mine.e01_login.e01_03_third_login.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.mine.e01_login.e01_01_login.bean.LoginThirdBean;

import java.util.Map;

public class BindPhoneContract {


    public interface BindPhoneView extends IView {
        void loginCodeSuccess();
        void loginCodeFail(int code, String msg);

        void registerFailure(int errorCode, String errorInfo);
        void registerSuccess();

        /**
         * Receives the parsed check result, from which the view picks its next request.
         */
        void isTelRegister(LoginThirdBean registerBean);
        void isTelRegisterError(int errorCode, String errorInfo);

        void onBindThird();
        void onBindThirdError(int errorCode, String errorInfo);

    }
    public interface BindPhonePresenter {
        void getCode(String phoneNumber);
        void getRegister(Map<String, Object> params);
        void isTelRegister(String phone, String code);
        void onBindThird(String phone, String openId, int type);
    }
}
