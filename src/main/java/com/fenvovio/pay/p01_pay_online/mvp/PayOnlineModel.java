/*
 * Sends the online-payment requests (order summary, payment, password check and payment
 * notification) through the shared apiService, and reports every outcome to one listener,
 * PayOnlinePresenter in the shown code. Each method composes its call with CommonTransformer and
 * subscribes a BaseObserver whose OnBaseCallback has two branches. The error branch forwards the
 * exception's code together with the exception. The success branch forwards 0 with the parsed bean
 * or the raw text. Results come back only through the listener, never as return values, so callers
 * must wait for the callback.
 */
package com.fenvovio.pay.p01_pay_online.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.pay.p01_pay_online.bean.BeseOrderBean;
import com.fenvovio.pay.p01_pay_online.bean.PayPwdBean;

import java.util.Map;

public class PayOnlineModel extends BaseModel {

    //M与P的接口（M）
    interface PayOnlineModelListener {

        /**
         * 获取订单支付基础信息回调
         *
         * @param errorCode      -1 内部错误 0和200 接口成功
         * @param baseOrderBean  成功bean类型
         * @param outerException 失败异常信息
         */
        void getOrderBaseCallBack(int errorCode, BeseOrderBean baseOrderBean, ApiException outerException);

        /**
         * 支付订单回调
         *
         * @param errorCode      -1 内部错误 0和200 接口成功
         * @param param          成功字符串
         * @param outerException 失败异常信息
         */
        void payOrderCallBack(int errorCode, String param, ApiException outerException);


        /**
         * 验证密码回调
         *
         * @param errorCode      -1 内部错误 0和200 接口成功
         * @param payPwdBean     信息实体
         * @param outerException 失败异常信息
         */
        void checkPayPwdCallBack(int errorCode, PayPwdBean payPwdBean, ApiException outerException);


        /**
         * 支付回调
         *
         * @param errorCode      -1 内部错误 0和200 接口成功
         * @param outerException 失败异常信息
         */
        void payOrderBackCall(int errorCode, ApiException outerException);
    }

    /**
     * Single receiver for all four request types; it is set once in the constructor and never
     * replaced.
     */
    private PayOnlineModelListener payOnlineModelListener;

    //传递引用
    public PayOnlineModel(PayOnlineModelListener payOnlineModel) {
        this.payOnlineModelListener = payOnlineModel;
    }

    /**
     * 验证密码
     *
     * @param map 请求参数
     */
    public void checkPayPwd(Map<String, Object> map) {
        apiService.checkPayPwd(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException outerException) {
                        // Failure: the exception's own code becomes errorCode and the bean is
                        // null. The presenter then reads the code and message from the exception
                        // again.
                        payOnlineModelListener.checkPayPwdCallBack(outerException.getCode(), null, outerException);
                    }

                    @Override
                    public void success(String data) {
                        // The raw success text is parsed into PayPwdBean before the callback.
                        // Success always reports errorCode 0, the only value the presenter treats
                        // as success.
                        PayPwdBean payPwdBean = GsonUtils.parserJsonToObject(data, PayPwdBean.class);
                        payOnlineModelListener.checkPayPwdCallBack(0, payPwdBean, null);
                    }
                }));
    }

    /**
     * 获取订单支付基础信息
     *
     * @param map 请求参数
     */
    public void getOrderBase(Map<String, Object> map) {
        apiService.getOrderBase(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException outerException) {
                        payOnlineModelListener.getOrderBaseCallBack(outerException.getCode(), null, outerException);
                    }

                    @Override
                    public void success(String data) {
                        // Same pattern as checkPayPwd, but the text is parsed into BeseOrderBean.
                        BeseOrderBean baseOrderBean = GsonUtils.parserJsonToObject(data, BeseOrderBean.class);
                        payOnlineModelListener.getOrderBaseCallBack(0, baseOrderBean, null);
                    }
                }));
    }

    /**
     * 支付订单
     *
     * @param map 请求参数
     */
    public void payOrder(Map<String, Object> map) {
        apiService.payOrder(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException outerException) {
                        payOnlineModelListener.payOrderCallBack(outerException.getCode(), null, outerException);
                    }

                    @Override
                    public void success(String data) {
                        // No parsing here: the raw success text goes to the listener as param, and
                        // the view's payOrder receives it unchanged.
                        payOnlineModelListener.payOrderCallBack(0, data, null);
                    }
                }));
    }

    /**
     * 接龙订单支付回调
     *
     * @param map 请求参数
     */
    public void payOrderBackCall(Map<String, Object> map) {
        apiService.payOrderBackCall(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException outerException) {
                        payOnlineModelListener.payOrderBackCall(outerException.getCode(), outerException);
                    }

                    @Override
                    public void success(String data) {
                        // The response text is ignored; for this call only success (0) or the
                        // error code matters.
                        payOnlineModelListener.payOrderBackCall(0, null);
                    }
                }));
    }

}
