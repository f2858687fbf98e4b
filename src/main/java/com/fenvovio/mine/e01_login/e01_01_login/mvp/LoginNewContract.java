/*
 * Pairs the two interfaces of the login screen. The presenter side accepts phone, password,
 * visitor and third-party input. The view side receives one success callback and one failure
 * callback per request, and every failure arrives as a numeric code and a message.
 */
package com.fenvovio.mine.e01_login.e01_01_login.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.common.LoginNewBean;
import com.fenvovio.mine.e01_login.e01_01_login.bean.LoginThirdBean;

public class LoginNewContract {
    /**
     * The success callbacks for the code request and for third-party login carry no data; the
     * other success callbacks carry the parsed response bean.
     */
    public interface LoginNewView extends IView {
        void loginCodeSuccess();

        void loginSuccess(LoginNewBean obj);

        void loginCodeFail(int code, String msg);

        void loginFail(int code, String msg);

        void loginPwdSuccess(LoginNewBean obj);

        void loginPwdFail(int code, String msg);

        void visitorLogin(LoginNewBean obj);

        void visitorLoginError(int code, String msg);

        void thirdLogin();

        void thirdLoginError(int code, String msg);

        void isThirdRegister(LoginThirdBean obj);

        void isThirdRegisterError(int code, String msg);

    }

    public interface LoginNewPresenter {

        void getCode(String telephone);

        void login(String telephone, String checkCode);

        void loginPwd(String telephone, String loginPwd);

        void visitorLogin(String userId);

        void thirdLogin(String thirdId, int type);

        void isThirdRegister(String thirdId, int type);

    }
}
