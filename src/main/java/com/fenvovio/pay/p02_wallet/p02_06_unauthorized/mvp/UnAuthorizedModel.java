/*
 * Wraps the four real-name API calls, each passed through CommonTransformer and subscribed with a
 * BaseObserver. Each call reports back through one listener method: on success with code 0 and,
 * where the reply carries data, a bean parsed from the response string by GsonUtils; on failure
 * with the ApiException's code, a null bean and the exception. The listener given at construction
 * is the only receiver of results, and the model keeps no other state.
 */
package com.fenvovio.pay.p02_wallet.p02_06_unauthorized.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.pay.p02_wallet.p02_06_unauthorized.bean.InfoBean;
import com.fenvovio.pay.p02_wallet.p02_06_unauthorized.bean.PhoneBean;

import java.util.Map;

public class UnAuthorizedModel extends BaseModel {

    /**
     * Set once in the constructor; every success and error callback below goes through it.
     */
    private UnAuthorizedModelListener unAuthorizedModelListener;

    public UnAuthorizedModel(UnAuthorizedModelListener unAuthorizedModelListener) {
        this.unAuthorizedModelListener = unAuthorizedModelListener;
    }

    /**
     * 获取短信验证码
     *
     * @param params
     */
    public void getCheckCodeModel(Map<String, Object> params) {
        apiService.getCode(params)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {

                    @Override
                    public void success(String message) {
                        // The success message is ignored; code 0 alone tells the listener the code
                        // was sent.
                        unAuthorizedModelListener.getCheckCodeCallBack(0, null);
                    }

                    @Override
                    public void error(ApiException apiException) {
                        // Both the code and the exception are passed, so the listener can read the
                        // message from the exception.
                        unAuthorizedModelListener.getCheckCodeCallBack(apiException.getCode(), apiException);
                    }
                }));
    }

    /**
     * 获取手机号
     */
    public void getMyPhoneNumModel(Map<String, Object> map) {
        apiService.getMyPhoneNum(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String s) {
                        // The raw response string is parsed into a PhoneBean before it is handed
                        // on; on the error path the bean argument is null instead.
                        PhoneBean phoneBean = GsonUtils.parserJsonToObject(s, PhoneBean.class);
                        unAuthorizedModelListener.getMyPhoneNumCallBack(0, phoneBean, null);
                    }

                    @Override
                    public void error(ApiException apiException) {
                        unAuthorizedModelListener.getMyPhoneNumCallBack(apiException.getCode(), null, apiException);
                    }
                }));
    }

    /**
     * 校验姓名与身份
     * @param params
     */
    public void checkMyInfoModel(Map<String, Object> params) {
        apiService.checkMyInfo(params)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String s) {
                       // Parsed into an InfoBean and passed with code 0, the same shape as the
                       // phone reply.
                       InfoBean infoBean = GsonUtils.parserJsonToObject(s, InfoBean.class);
                        unAuthorizedModelListener.checkMyInfoCallBack(0, infoBean, null);
                    }

                    @Override
                    public void error(ApiException apiException) {
                        unAuthorizedModelListener.checkMyInfoCallBack(apiException.getCode(), null, apiException);
                    }
                }));

    }


    /**
     * 实名信息确认
     * @param params
     */
    public void setApproveInfoModel(Map<String, Object> params) {
        apiService.setApproveInfo(params)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String s) {
                        // As with the code request, success carries no data, only code 0.
                        unAuthorizedModelListener.setApproveInfoCallBack(0, null);
                    }

                    @Override
                    public void error(ApiException apiException) {
                        unAuthorizedModelListener.setApproveInfoCallBack(apiException.getCode(), apiException);
                    }
                }));
    }


    /**
     * Implemented by UnAuthorizedPresenter; in every method disCode is 0 on success and the
     * ApiException's code otherwise.
     */
    interface UnAuthorizedModelListener {

        /**
         * 获取短信验证码
         *
         * @param disCode
         * @param disException
         */
        void getCheckCodeCallBack(int disCode, ApiException disException);

        /**
         * 获取手机号
         *
         * @param disCode
         * @param phoneBean
         * @param disException
         */
        void getMyPhoneNumCallBack(int disCode, PhoneBean phoneBean, ApiException disException);

        /**
         * 校验姓名身份
         *
         * @param disCode
         * @param infoBean
         * @param disException
         */
        void checkMyInfoCallBack(int disCode, InfoBean infoBean, ApiException disException);

        /**
         * 实名信息确认
         *
         * @param disCode
         * @param disException
         */
        void setApproveInfoCallBack(int disCode, ApiException disException);

    }

}
