/*
 * Declares the two sides of the verification-code screen. The view side receives success or
 * failure for each request, and the presenter side holds the entry points the view calls.
 */
package com.fenvovio.mine.e01_login.e01_02_login_checked.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.mine.e01_login.e01_02_login_checked.bean.LoginCheckedBean;

/**
 * 验证码输入界面契约接口类
 */

public class LoginCheckedContract {

    /**
     * V层:处理P层返回的结果
     */
    public interface LoginCheckedView extends IView {
        void loginCodeSuccess();

        void loginCodeFail(int code, String message);

        void isTelRegisterSuccess(LoginCheckedBean bean);

        void isTelRegisterFail(int code, String message);
    }

    /**
     * p层做页面事件的入口方法
     */
    public interface LoginCheckedPresenter {

        public void getCode(String telephone);

        /**
         * Sends the phone number and code together. The result arrives as either
         * isTelRegisterSuccess or isTelRegisterFail.
         */
        public void isTelRegister(String telephone, String checkCode);
    }
}
