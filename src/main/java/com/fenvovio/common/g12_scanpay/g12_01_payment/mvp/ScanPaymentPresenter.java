/*
 * Turns the view's scan-payment actions into parameter maps for ScanPaymentModel and routes each
 * model result back to the attached ScanPaymentActivity. The password check, payment order,
 * balance and order-creation requests return at once when no view is attached. Otherwise they show
 * a progress indicator, which their callbacks hide before branching. The coupon, discount and
 * payment-done requests send without a view check or indicator. Every callback checks for an
 * attached view, then calls the view's success method when code is 0, or its Error method with the
 * exception message.
 */
package com.fenvovio.common.g12_scanpay.g12_01_payment.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.common.g12_scanpay.g12_01_payment.bean.OffBaseInfoBean;
import com.fenvovio.common.g12_scanpay.g12_01_payment.bean.OffCommonOrderBean;
import com.fenvovio.common.g12_scanpay.g12_01_payment.bean.OffCouponsBean;
import com.fenvovio.common.g12_scanpay.g12_01_payment.bean.OffPayPwdBean;
import com.fenvovio.common.g12_scanpay.g12_01_payment.ui.ScanPaymentActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 场景支付：支付页面
 */
public class ScanPaymentPresenter extends BasePresenter<ScanPaymentActivity> implements ScanPaymentContract.ScanPaymentPresenter,
        ScanPaymentModel.ScanPaymentListener {

    /**
     * Created once in the constructor and used for every request; the model holds this presenter
     * as its listener.
     */
    private ScanPaymentModel scanPayResModel;

    public ScanPaymentPresenter() {
        if (scanPayResModel == null) {
            scanPayResModel = new ScanPaymentModel(this);
        }
    }

    /**
     * 支付确认：支付密码验证
     */
    @Override
    public void checkPayPwd(String payPwd) {
        // Without a view no progress indicator can be shown, so nothing is sent.
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("payPwd", payPwd);
        scanPayResModel.checkPayPwd(stringObjectMap);
    }

    @Override
    public void checkPayPwdCallBack(int code, OffPayPwdBean isEffective, ApiException error) {
        if (getIView() == null) {
            return;
        }
        // Hidden before branching so the indicator clears on both success and failure.
        getIView().hideProgress();
        if (code == 0) { // 校验支付密码成功
            getIView().checkPayPwd(isEffective);
        } else { // 校验支付密码失败
            // On a non-zero code the model always supplies the exception, so its message is what
            // the view shows.
            getIView().checkPayPwdError(code, error.getMessage());
        }
    }

    /**
     * 场景支付：获取优惠券
     */
    @Override
    public void getCouponList(String shopId, double actualAmount) {
        // Sent without a view check or progress indicator. The amount is sent as text: 25.5
        // becomes "25.5" and 30 becomes "30.0".
        HashMap<String, Object> map=new HashMap<>();
        map.put("shopId",shopId);
        map.put("actualAmount",String.valueOf(actualAmount));
        scanPayResModel.getCouponList(map);
    }

    @Override
    public void getCouponListCallBack(int code, List<OffCouponsBean> whole, ApiException error) {
        if (getIView() == null) {
            return;
        }
        if (code == 0) { // 获取优惠券成功
            getIView().getCouponList(whole);
        } else { // 获取优惠券失败
            getIView().getCouponListError(code, error.getMessage());
        }
    }

    /**
     * 场景支付：获取优惠金额
     */
    @Override
    public void getDiscount(String couponId, double actualAmount) {
        HashMap<String, String> stringStringHashMap=new HashMap<>();
        // The coupon id goes out under the key cardBagCouponId, the same key subFastOrder uses.
        stringStringHashMap.put("cardBagCouponId",couponId);
        stringStringHashMap.put("actualAmount",String.valueOf(actualAmount));
        scanPayResModel.getDiscount(stringStringHashMap);
    }

    @Override
    public void getDiscountCallBack(int code, String discount, ApiException error) {
        if (getIView() == null) {
            return;
        }
        if (code == 0) { // 获取优惠金额成功
            // Double.valueOf parses the raw body, so "5.0" gives 5.0. A body that is not a plain
            // number throws NumberFormatException here.
            getIView().getDiscount(Double.valueOf(discount));
        } else { // 获取优惠金额失败
            getIView().getDiscountError(code, error.getMessage());
        }
    }

    /**
     * 支付确认：场景支付获取支付订单id
     */
    @Override
    public void payOrder(String orderId, int payMode) {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("orderId", orderId);
        // isUseCoin is always 0 from this method, whatever payMode is.
        stringObjectMap.put("isUseCoin", 0);
        stringObjectMap.put("payWay", payMode);
        scanPayResModel.payOrder(stringObjectMap);
    }

    @Override
    public void payOrderCallBack(int code, String discount, ApiException error) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        if (code == 0) { // 获取支付订单id成功
            // The raw response body is handed to the view as the payment order id.
            getIView().payOrder(discount);
        } else { // 获取支付订单id失败
            getIView().payOrderError(code, error.getMessage());
        }
    }

    @Override
    public void payOrderBackCall(String orderId) {
        // Sent whatever the view state; only the callback checks for a view, and no progress is
        // shown.
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("orderId", orderId);
        scanPayResModel.payOrderBackCall(stringObjectMap);
    }

    /**
     * 获取账户信息
     */
    @Override
    public void queryMyBalanceRecord() {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        HashMap<String, Object> stringObjectMap = new HashMap<>();
        scanPayResModel.queryMyBalanceRecord(stringObjectMap);
    }

    @Override
    public void queryMyBalanceRecordCallBack(int code, OffBaseInfoBean baseInfo, ApiException error) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        if (code == 0) { // 获取账户信息成功
            getIView().queryMyBalanceRecord(baseInfo);
        } else { // 获取账户信息失败
            getIView().queryMyBalanceRecordError(code, error.getMessage());
        }
    }

    /**
     * 支付确认：场景支付下单
     */
    @Override
    public void subFastOrder(String couponId, String leaMessage, double orderPrice, String shopId, int payMode) {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("cardBagCouponId", couponId);
        stringObjectMap.put("leaMessage", leaMessage);
        // orderPrice goes in as a boxed Double and payWay as an Integer, unlike the string amounts
        // used for coupons and discounts.
        stringObjectMap.put("orderPrice", orderPrice);
        stringObjectMap.put("shopId", shopId);
        stringObjectMap.put("payWay", payMode);
        scanPayResModel.subFastOrder(stringObjectMap);
    }

    @Override
    public void subFastOrderCallBack(int code, OffCommonOrderBean isEffective, ApiException error) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        if (code == 0) { // 下单成功
            getIView().subFastOrder(isEffective);
        } else { // 下单失败
            getIView().subFastOrderError(code, error.getMessage());
        }
    }

    @Override
    public void payOrderBackCall(int code, ApiException error) {
        if (getIView() == null) {
            return;
        }
        // No hideProgress here, because payOrderBackCall never shows one.
        if (code == 0) { // 回调成功
            getIView().payOrderBackCall();
        } else { // 回调失败
            getIView().payOrderBackCallError(code, error.getMessage());
        }
    }

}
