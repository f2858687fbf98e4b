package com.fenvovio.pay.p01_pay_online.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.pay.p01_pay_online.bean.BeseOrderBean;
import com.fenvovio.pay.p01_pay_online.bean.PayPwdBean;

/**
 * Wraps the view and presenter contracts for the online-pay screen. Each request has a success and
 * an error callback on the view.
 */
public class PayOnlineContract {


    //view（V）
    public interface PayOnlineView extends IView {

        /**
         * 获取订单支付基础信息
         *
         * @param baseOrderBean 信息bean
         */
        void getOrderBase(BeseOrderBean baseOrderBean);

        /**
         * 获取订单支付基础信息错误
         *
         * @param errorCode 内部错误码
         * @param msg       错误信息
         */
        void getOrderBaseError(int errorCode, String msg);


        /**
         * 支付订单
         *
         * @param param 支付返回参数
         */
        void payOrder(String param);

        /**
         * 支付订单
         *
         * @param errorCode 业务码
         * @param msg       错误信息
         */
        void payOrderError(int errorCode, String msg);


        /**
         * 验证密码
         *
         * @param payPwdBean 返回信息
         */
        void checkPayPwd(PayPwdBean payPwdBean);

        /**
         * 验证密码
         *
         * @param errorCode 内部错误吗
         * @param msg       返回错误信息
         */
        void checkPayPwdError(int errorCode, String msg);


        /**
         * 支付回调
         */
        void payOrderBackCall();

        /**
         * 支付回调错误信息
         *
         * @param errorCode
         * @param msg
         */
        void payOrderBackCallError(int errorCode, String msg);

    }

    //presenter（P）
    public interface PayOnlinePresenter {

        /**
         * 获取订单支付基础信息
         *
         * @param orderId 订单id
         */
        void getOrderBase(String orderId);


        /**
         * 支付订单
         *
         * @param orderId  订单id
         * @param useCoin  false 不使用 true 使用
         * @param checkWay 订单支付途径 1 微信 2 支付宝
         */
        void payOrder(String orderId, int useCoin, int checkWay);

        /**
         * 验证密码
         *
         * @param payPwd 支付密码
         */
        void checkPayPwd(String payPwd);


        /**
         * 支付回调
         *
         * @param orderId    订单id
         * @param orderPrice 订单金额
         */
        void payOrderBackCall(String orderId, String orderPrice);
    }

}
