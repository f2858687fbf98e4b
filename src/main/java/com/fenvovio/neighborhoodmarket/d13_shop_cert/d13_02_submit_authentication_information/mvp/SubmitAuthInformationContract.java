/*
 * Declares the two sides of the shop authentication screen. The presenter asks for application
 * details, an SMS code, or a submission. It then answers through the view's finish callbacks or
 * errorToast, and it brackets every request with the view's progress display.
 */
package com.fenvovio.neighborhoodmarket.d13_shop_cert.d13_02_submit_authentication_information.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodmarket.d13_shop_cert.d13_02_submit_authentication_information.bean.ErrorTypebean;
import com.fenvovio.neighborhoodmarket.d13_shop_cert.d13_02_submit_authentication_information.bean.SubmitAuthInfoBean;
import com.fenvovio.neighborhoodmarket.d13_shop_cert.d13_02_submit_authentication_information.bean.SubmitBean;

import java.util.LinkedList;
import java.util.List;

public interface SubmitAuthInformationContract {
    interface ISubmitAuthInformationView extends IView{

        //获取申请信息
        void finishGetInfo(SubmitAuthInfoBean infoBean);

        //提交信息申请
        void finishPost(SubmitBean bean);

        //获取错误类型信息
        void finishErrorInfo(List<ErrorTypebean> tlist);

        /**
         * The presenter uses this for failure messages and also for the success notice after a
         * verification code is sent, so it is not only for errors.
         */
        void errorToast(String msg);

    }
    /**
     * The implementing presenter receives the last submission arguments as faultyId and shopId.
     * They are positional and are forwarded into the form under those keys.
     */
    interface ISubmitAuthInformationPresenter{
        //提交申请信息
        void postSubmitAuthInfo(String mIdCardPath, String mIdCardRevPath, LinkedList<String> datas, String phone, String code, String applyId, String errorTypeId, String putShopId, int applyType);

        //获取验证码
        void getVerifyCode(String phone);

        //获取申请详情
        void getSubmitAuthInfo(String applyId);
    }
}
