/*
 * Declares the password-login contract. The presenter accepts a telephone and password, and the
 * view, an IView, receives either the parsed LoginPwdBean or an error code with its message.
 */
package com.fenvovio.mine.e01_login.e01_02_login_pwd.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.mine.e01_login.e01_02_login_pwd.bean.LoginPwdBean;

@Deprecated
public class LoginPasswordContract {

    public interface LoginPasswordPresenter {

        void loginPwd(String telephone, String loginPwd);
    }

    public interface LoginPasswordView extends IView {

        /**
         * 登录成功
         *
         * @param loginPwdBean
         */
        void loginPwdSuccess(LoginPwdBean loginPwdBean);

        /**
         * 登录失败
         *
         * @param code
         * @param message
         */
        void loginPwdFail(int code, String message);
    }

}
