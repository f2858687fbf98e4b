/*
 * Declares both sides of the scan-payment screen's MVP contract. On one side are the presenter's
 * requests: coupons, discount, balance, password check, order creation, payment order id and the
 * payment-done notice. On the other are the view's answers to them, as a pair of methods for each
 * request. One method of each pair carries the result and the other carries an error code and
 * message. In the presenter shown, every model result ends in exactly one method of the matching
 * pair.
 */
package com.fenvovio.common.g12_scanpay.g12_01_payment.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.common.g12_scanpay.g12_01_payment.bean.OffBaseInfoBean;
import com.fenvovio.common.g12_scanpay.g12_01_payment.bean.OffCommonOrderBean;
import com.fenvovio.common.g12_scanpay.g12_01_payment.bean.OffCouponsBean;
import com.fenvovio.common.g12_scanpay.g12_01_payment.bean.OffPayPwdBean;

import java.util.List;

/**
 * 场景支付：支付页面
 */
public class ScanPaymentContract {

    /**
     * Implemented by ScanPaymentPresenter. Amounts arrive as double, payMode is forwarded to the
     * server as payWay, and couponId is sent as cardBagCouponId.
     */
    public interface ScanPaymentPresenter {
        // 场景支付：获取优惠券
        void getCouponList(String shopId, double actualAmount);
        // 场景支付：获取优惠金额
        void getDiscount(String couponId, double actualAmount);
        // 获取账户信息
        void queryMyBalanceRecord();
        // 支付确认：支付密码
        void checkPayPwd(String payPwd);
        // 支付确认：获取支付订单id
        void payOrder(String orderId, int payMode);
        // 支付确认：下单
        void subFastOrder(String couponId, String leaMessage, double orderPrice, String shopId, int payMode);
        // 支付成功回调
        void payOrderBackCall(String orderId);
    }

    /**
     * Each request has a success method and an Error method. The Error method receives the model's
     * error code and the exception's message. payOrder receives the raw server response body as
     * the order id.
     */
    public interface ScanPaymentView extends IView {
        /**
         * 场景支付：获取优惠券
         */
        void getCouponList(List<OffCouponsBean> bean); // 获取优惠券成功
        void getCouponListError(int code, String error); // 获取优惠券失败
        /**
         * 场景支付：获取优惠金额
         */
        void getDiscount(double discount); // 获取优惠金额成功
        void getDiscountError(int code, String error); // 获取优惠金额失败
        /**
         * 获取账户信息
         */
        void queryMyBalanceRecord(OffBaseInfoBean baseInfo);
        void queryMyBalanceRecordError(int code, String error);
        /**
         * 支付确认：支付密码
         */
        void checkPayPwd(OffPayPwdBean isEffective); // 校验支付密码成功
        void checkPayPwdError(int code, String error); // 校验支付密码失败
        /**
         * 支付确认：获取支付订单id
         */
        void payOrder(String orderId); // 获取支付订单id成功
        void payOrderError(int code, String error); // 获取支付订单id失败
        /**
         * 场景支付：场景支付下单
         */
        void subFastOrder(OffCommonOrderBean orderId); // 下单成功
        void subFastOrderError(int code, String error); //下单失败
        /**
         * 支付成功回调
         */
        void payOrderBackCall(); // 回调成功
        void payOrderBackCallError(int code, String error);
    }

}
