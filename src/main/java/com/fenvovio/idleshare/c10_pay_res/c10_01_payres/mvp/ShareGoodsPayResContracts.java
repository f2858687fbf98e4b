/*
 * Declares the payment-result screen's model, presenter and view interfaces. All three are empty
 * and add no methods.
 */
package com.fenvovio.idleshare.c10_pay_res.c10_01_payres.mvp;

import com.fenvovio.baselibrary.mvp.IView;

/**
 * 支付结果契约类
 *
 */

public interface ShareGoodsPayResContracts {
    interface IGoodsPayResModel {

    }


    interface IGoodsPayResPresenter {

    }

    interface IGoodsPayResView extends IView {

    }
}
