/*
 * Presenter for the online payment screen. It turns each view request into a parameter map, hands
 * the map to its PayOnlineModel, and routes the model's callbacks back to PayOnlineActivity.
 * Request methods show the progress indicator and callbacks hide it, then call the view's success
 * or error method depending on whether errorCode is 0. Every request except payOrderBackCall is
 * skipped when no view is attached, and every callback is dropped in that case.
 */
package com.fenvovio.pay.p01_pay_online.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.pay.p01_pay_online.bean.BeseOrderBean;
import com.fenvovio.pay.p01_pay_online.bean.PayPwdBean;
import com.fenvovio.pay.p01_pay_online.ui.PayOnlineActivity;

import java.util.WeakHashMap;

public class PayOnlinePresenter extends BasePresenter<PayOnlineActivity> implements PayOnlineContract.PayOnlinePresenter, PayOnlineModel.PayOnlineModelListener {

    private PayOnlineModel payOnlineModel;

    //初始化model层以及绑定view层（订阅）
    public PayOnlinePresenter() {
        // Each presenter creates its own model with itself as the listener, so the model's replies
        // arrive at the callback methods below.
        if (payOnlineModel == null) {
            payOnlineModel = new PayOnlineModel(this);
        }
    }

    /**
     * 获取订单支付基础信息
     *
     * @param orderId 订单id
     */
    @Override
    public void getOrderBase(String orderId) {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();

        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("orderId", orderId);
        payOnlineModel.getOrderBase(map);
    }


    /**
     * 支付订单
     *
     * @param orderId  订单id
     * @param useCoin  false 不使用 true 使用
     * @param checkWay 订单支付途径 1 微信 2 支付宝
     */
    @Override
    public void payOrder(String orderId, int useCoin, int checkWay) {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();

        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("orderId", orderId);
        // useCoin is sent as the isUseCoin parameter and checkWay as payWay, so the key names
        // differ from the argument names.
        map.put("isUseCoin", useCoin);
        map.put("payWay", checkWay);
        payOnlineModel.payOrder(map);
    }

    /**
     * 验证密码
     *
     * @param payPwd 支付密码
     */
    @Override
    public void checkPayPwd(String payPwd) {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();

        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("payPwd", payPwd);
        payOnlineModel.checkPayPwd(map);
    }

    /**
     * 支付回调
     *
     * @param orderId    订单id
     * @param orderPrice 订单金额
     */
    @Override
    public void payOrderBackCall(String orderId, String orderPrice) {
        //不显示dialog
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("orderId", orderId);
        // An empty price is sent as 0.0. Null or non-numeric text makes Double.valueOf throw
        // before any request is made.
        map.put("orderPrice", Double.valueOf("".equals(orderPrice) ? "0.00" : orderPrice));
        payOnlineModel.payOrderBackCall(map);
    }

    /**
     * 获取订单支付基础信息回调
     *
     * @param errorCode      -1 内部错误 0和200 接口成功
     * @param baseOrderBean  成功bean类型
     * @param outerException 失败异常信息
     */
    @Override
    public void getOrderBaseCallBack(int errorCode, BeseOrderBean baseOrderBean, ApiException outerException) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        // Only 0 counts as success. For any other code the exception is non-null, because the
        // model passes it on every error path, and its code and message go to the view.
        if (errorCode == 0) {
            getIView().getOrderBase(baseOrderBean);
        } else {
            getIView().getOrderBaseError(outerException.getCode(), outerException.getMessage());
        }
    }


    /**
     * 支付订单回调
     *
     * @param errorCode      -1 内部错误 0和200 接口成功
     * @param param          成功字符串
     * @param outerException 失败异常信息
     */
    @Override
    public void payOrderCallBack(int errorCode, String param, ApiException outerException) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        if (errorCode == 0) {
            getIView().payOrder(param);
        } else {
            getIView().payOrderError(outerException.getCode(), outerException.getMessage());
        }
    }

    /**
     * 验证密码回调
     *
     * @param errorCode  -1 内部错误 0和200 接口成功
     * @param payPwdBean 信息实体
     */
    @Override
    public void checkPayPwdCallBack(int errorCode, PayPwdBean payPwdBean, ApiException outerException) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        if (errorCode == 0) {
            getIView().checkPayPwd(payPwdBean);
        } else {
            getIView().checkPayPwdError(outerException.getCode(), outerException.getMessage());
        }
    }

    @Override
    public void payOrderBackCall(int errorCode, ApiException outerException) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        if (errorCode == 0) {
            getIView().payOrderBackCall();
        } else {
            getIView().payOrderBackCallError(outerException.getCode(), outerException.getMessage());
        }
    }

}
