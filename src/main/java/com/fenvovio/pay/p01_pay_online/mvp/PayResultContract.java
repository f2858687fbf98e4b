/*
 * Declares both halves of the payment result screen's MVP pair. The view receives a PayResultBean
 * or an error code and message, and the presenter takes an order id to fetch them.
 */
package com.fenvovio.pay.p01_pay_online.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.pay.p01_pay_online.bean.PayResultBean;

public class PayResultContract {

    //view（V）
    public interface PayResultView extends IView {

        /**
         * 获取支付结果和商品详情
         *
         * @param payResultBean 销售商品信息
         */
        void getPayDetail(PayResultBean payResultBean);

        /**
         * 获取支付结果和商品详情
         */
        void getPayDetailError(int errorCode, String msg);

    }

    //presenter（P）
    public interface PayResultPresenter {

        /**
         * 获取支付结果和商品详情
         */
        void getPayDetail(String orderId);

    }

}
