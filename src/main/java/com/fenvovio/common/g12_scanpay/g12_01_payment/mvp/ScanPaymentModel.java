/*
 * Sends each scan-payment request through the inherited apiService, applies CommonTransformer, and
 * subscribes with a BaseObserver. That observer's error and success hooks report to the one
 * ScanPaymentListener given at construction. On success each callback gets code 0, a result and a
 * null exception; on failure it gets the exception's code, a null or empty result and the
 * exception. Coupon, password, balance and order-creation bodies are parsed with GsonUtils into
 * beans. Discount and payment-order bodies are passed on as raw strings, and the payment-done body
 * is dropped.
 */
package com.fenvovio.common.g12_scanpay.g12_01_payment.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.common.g12_scanpay.g12_01_payment.bean.OffBaseInfoBean;
import com.fenvovio.common.g12_scanpay.g12_01_payment.bean.OffCommonOrderBean;
import com.fenvovio.common.g12_scanpay.g12_01_payment.bean.OffCouponsBean;
import com.fenvovio.common.g12_scanpay.g12_01_payment.bean.OffPayPwdBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 场景支付：支付页面
 */
public class ScanPaymentModel extends BaseModel {

    /**
     * Receiver of every result. It must be non-null, because every hook calls it without a check.
     */
    private ScanPaymentListener scanPaymentListener;

    /**
     * The presenter passes itself here, so every result flows back into its callback methods.
     */
    public ScanPaymentModel(ScanPaymentListener listener) {
        this.scanPaymentListener = listener;
    }

    /**
     * 场景支付：获取优惠券
     */
    public void getCouponList(HashMap<String, Object> map) {
        // The map holds shopId and actualAmount, both as strings, built by the presenter.
        apiService.getShopCouponsList(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException apiException) {
                        // A null list marks failure, so the listener must read the code and
                        // exception rather than the list.
                        scanPaymentListener.getCouponListCallBack(apiException.getCode(), null, apiException);
                    }

                    @Override
                    public void success(String json) {
                        // The body is expected to be a JSON array, and each element becomes one
                        // OffCouponsBean.
                        List<OffCouponsBean> listBean = GsonUtils.parserJsonToListObjects(json, OffCouponsBean.class);
                        scanPaymentListener.getCouponListCallBack(0, listBean, null);
                    }
                }));
    }

    /**
     * 场景支付：获取优惠金额
     */
    public void getDiscount(HashMap<String, String> map) {
        // Unlike the other requests this takes a String-valued map, which matches the
        // cardBagCouponId and actualAmount map the presenter builds.
        apiService.getSubmitOrderDiscount(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException apiException) {
                        // On failure an empty string, not null, stands in the discount slot.
                        scanPaymentListener.getDiscountCallBack(apiException.getCode(), "", apiException);
                    }

                    @Override
                    public void success(String json) {
                        // The raw body goes on unparsed. The presenter converts it with
                        // Double.valueOf, so it must be a bare number such as 12.5.
                        scanPaymentListener.getDiscountCallBack(0, json, null);
                    }
                }));
    }

    /**
     * 支付订单：支付密码
     */
    public void checkPayPwd(Map<String, Object> params) {
        // The map carries only payPwd.
        apiService.checkPayPwd(params)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException apiException) {
                        scanPaymentListener.checkPayPwdCallBack(apiException.getCode(), null, apiException);
                    }

                    @Override
                    public void success(String json) {
                        // The parsed bean is handed to the view unchanged, which decides what the
                        // check means.
                        OffPayPwdBean bean = GsonUtils.parserJsonToObject(json, OffPayPwdBean.class);
                        scanPaymentListener.checkPayPwdCallBack(0, bean, null);
                    }
                }));
    }

    /**
     * 支付订单：获取支付订单id
     */
    public void payOrder(Map<String, Object> params) {
        // The map carries orderId, isUseCoin and payWay.
        apiService.payOrder(params)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException apiException) {
                        scanPaymentListener.payOrderCallBack(apiException.getCode(), "", apiException);
                    }

                    @Override
                    public void success(String json) {
                        // The whole response body is passed on as the payment order id, without
                        // any parsing.
                        scanPaymentListener.payOrderCallBack(0, json, null);
                    }
                }));
    }

    /**
     * 支付成功回调
     */
    public void payOrderBackCall(Map<String, Object> params) {
        // The map carries only orderId.
        apiService.payOrderBackCall(params)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException apiException) {
                        scanPaymentListener.payOrderBackCall(apiException.getCode(), apiException);
                    }

                    @Override
                    public void success(String json) {
                        // Only the outcome matters here: the body is ignored and the listener gets
                        // code 0 with no data.
                        scanPaymentListener.payOrderBackCall(0, null);
                    }
                }));
    }

    /**
     * 获取账户信息
     */
    public void queryMyBalanceRecord(Map<String, Object> params) {
        // The presenter sends an empty map, so this request carries no parameters.
        apiService.queryMyBalanceRecord(params)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException apiException) {
                        scanPaymentListener.queryMyBalanceRecordCallBack(apiException.getCode(), null, apiException);
                    }

                    @Override
                    public void success(String json) {
                        // Parsed as a single JSON object into OffBaseInfoBean.
                        OffBaseInfoBean bean = GsonUtils.parserJsonToObject(json, OffBaseInfoBean.class);
                        scanPaymentListener.queryMyBalanceRecordCallBack(0, bean, null);
                    }
                }));
    }

    /**
     * 支付确认：场景支付下单
     */
    public void subFastOrder(Map<String, Object> params) {
        // The map carries cardBagCouponId, leaMessage, orderPrice, shopId and payWay.
        apiService.subFastOrder(params)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException apiException) {
                        scanPaymentListener.subFastOrderCallBack(apiException.getCode(), null, apiException);
                    }

                    @Override
                    public void success(String json) {
                        // The parsed order bean goes to the view, which reads the order from it
                        // for the next payment step.
                        OffCommonOrderBean bean = GsonUtils.parserJsonToObject(json, OffCommonOrderBean.class);
                        scanPaymentListener.subFastOrderCallBack(0, bean, null);
                    }
                }));
    }

    /**
     * Package-private callback set that ScanPaymentPresenter implements. Code 0 means success; any
     * other value is the exception's code, and then the exception is non-null. payOrderBackCall
     * carries no data, only the outcome.
     */
    interface ScanPaymentListener {

        /**
         * 场景支付：获取优惠券
         */
        void getCouponListCallBack(int code, List<OffCouponsBean> whole, ApiException error);
        /**
         * 场景支付：获取优惠金额
         */
        void getDiscountCallBack(int code, String discount, ApiException error);
        /**
         * 获取账户信息
         */
        void queryMyBalanceRecordCallBack(int code, OffBaseInfoBean baseInfo, ApiException error);
        /**
         * 支付订单：获取支付订单id
         */
        void payOrderCallBack(int code, String discount, ApiException error);
        /**
         * 支付成功回调
         */
        void payOrderBackCall(int code, ApiException error);
        /**
         * 验证支付密码
         */
        void checkPayPwdCallBack(int code, OffPayPwdBean isEffective, ApiException error);
        /**
         * 支付确认：场景支付下单
         */
        void subFastOrderCallBack(int code, OffCommonOrderBean isEffective, ApiException error);

    }

}
