/*
 * Declares both sides of the real-name verification screen: the requests the activity makes on its
 * presenter and the callbacks the presenter makes back. Each request has a success callback and an
 * error callback carrying the server's code and message, so a view must handle both outcomes.
 */
package com.fenvovio.pay.p02_wallet.p02_06_unauthorized.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.pay.p02_wallet.p02_06_unauthorized.bean.InfoBean;
import com.fenvovio.pay.p02_wallet.p02_06_unauthorized.bean.PhoneBean;

public class UnAuthorizedContract {

    public interface UnAuthorizedView extends IView {

        /**
         * 获取验证码回调
         */
        void getCheckCode();

        /**
         * Receives the code and message of the failure when the code request fails.
         */
        void getCheckCodeError(int disCode, String disMessage);

        /**
         * 获取手机号码回调
         *
         * @param bean
         */
        void getMyPhoneNum(PhoneBean bean);

        void getMyPhoneNumError(int disCode, String disMessage);

        /**
         * 校验信息回调
         *
         * @param bean
         */
        void checkMyInfo(InfoBean bean);

        void checkMyInfoError(int disCode, String disMessage);

        /**
         * 实名信息回调
         */
        void setApproveInfo();

        void setApproveInfoError(int disCode, String disMessage);



    }

    /**
     * Implementations turn these arguments into request parameters; setApproveInfo is the only
     * call that needs all four values from the screen.
     */
    public interface UnAuthorizedPresenter {

        /**
         * 获取验证码
         *
         * @param phoneNumber 手机号
         */
        void getCheckCode(String phoneNumber);

        /**
         * 获取手机号
         */
        void getMyPhoneNum();

        /**
         * 校验姓名与身份证
         * @param name
         * @param idCard
         */
        void checkMyInfo(String name, String idCard);

        /**
         * 实名信息确认
         * @param phone
         * @param securityCode
         * @param name
         * @param idCard
         */
        void setApproveInfo(String phone, String securityCode, String name, String idCard);


    }


}
