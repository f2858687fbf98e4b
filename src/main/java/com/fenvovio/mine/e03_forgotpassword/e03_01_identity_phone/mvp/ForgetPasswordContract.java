/*
 * Defines the interfaces for the phone step of password recovery. The presenter sends either a
 * code request or a combined code-and-registration check, and the view gets a success or a fail
 * call for each.
 */
package com.fenvovio.mine.e03_forgotpassword.e03_01_identity_phone.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.mine.e03_forgotpassword.e03_01_identity_phone.bean.ForgetCheckedBean;

public class ForgetPasswordContract {

    public interface ForgetPasswordView extends IView {
        void forgetCodeSuccess();

        void forgetCodeFail(int code, String msg);

        /**
         * The bean's isRegister may be 0, which the activity treats as an unregistered number.
         */
        void isTelRegisterSuccess(ForgetCheckedBean bean);

        void isTelRegisterFail(int code, String msg);
    }

    public interface ForgetPasswordPresenter {
        void getCode(String telephone);//获取验证码

        void isTelRegister(String telephone, String checkCode);//检验验证码是否正确以及是否已经注册
    }
}
