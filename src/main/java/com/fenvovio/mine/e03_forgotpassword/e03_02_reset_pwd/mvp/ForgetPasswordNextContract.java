/*
 * Defines the reset-password step's contract: the view receives the server result or an error code
 * and message, and the presenter starts a reset from a phone number and new password.
 */
package com.fenvovio.mine.e03_forgotpassword.e03_02_reset_pwd.mvp;

import com.fenvovio.baselibrary.mvp.IView;

public class ForgetPasswordNextContract {

    public interface ForgetPasswordNextView extends IView {

        /**
         * 重置密码
         */
        void ForgetResetPwdSuccess(String result);
        void ForgetResetPwdFailure(int code, String msg);

    }

    public interface ForgetPasswordNextPresenter {

        /**
         * 重置密码
         */
        void getResetPwd(String telephone , String password);

    }
}
