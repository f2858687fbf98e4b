package com.fenvovio.common.g12_scanpay.g12_02_payres.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.common.g12_scanpay.g12_02_payres.bean.PaySuccessInfoBean;

/**
 * Contract between the scan-to-pay result screen and its presenter.
 */
public interface ScanPayResContract {

    interface View extends IView {
        void showResult(PaySuccessInfoBean bean);
    }

    interface Presenter {
        void getPayResult(String fastOrderId);
    }
}
