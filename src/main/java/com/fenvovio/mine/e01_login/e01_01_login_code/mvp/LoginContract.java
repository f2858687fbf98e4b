/*
 * Defines the two sides of the code login flow: the presenter starts a login or a code request,
 * and the view receives success or failure for each.
 */
package com.fenvovio.mine.e01_login.e01_01_login_code.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.mine.e01_login.e01_01_login_code.bean.LoginBean;

/**
 * <pre>
 *     desc  : login mvp contract
 * </pre>
 */
@Deprecated
public class LoginContract {

    public interface  LoginView extends IView {

        void loginSuccess(LoginBean loginBean);

        void loginFail(int code,String msg);

        void loginCodeSuccess();

        void loginCodeFail(String msg);

    }
    public interface LoginPresenter {

        void login(String phone, String pwd);

        void getCode(String code);
    }
}
