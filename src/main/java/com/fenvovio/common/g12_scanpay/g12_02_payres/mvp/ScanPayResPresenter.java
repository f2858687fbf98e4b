/*
 * Drives the result screen: it shows progress, asks ScanPayResModel for the order, then hides
 * progress and passes on either the bean or the error message.
 */
package com.fenvovio.common.g12_scanpay.g12_02_payres.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.common.g12_scanpay.g12_02_payres.bean.PaySuccessInfoBean;

/**
 * Asks for the order's result and hands it, or the error text, to the attached view.
 */
public class ScanPayResPresenter extends BasePresenter<ScanPayResContract.View> implements ScanPayResContract.Presenter {
    private ScanPayResModel model = new ScanPayResModel();

    @Override
    public void getPayResult(String fastOrderId) {
        // With no view attached, nothing is requested and no progress is shown.
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        model.getPaySuccessInfo(fastOrderId, new ScanPayResModel.ResultCallBack() {
            @Override
            public void next(boolean success, String msg, PaySuccessInfoBean bean) {
                // The view may be gone by the time the answer arrives; the answer is then dropped.
                if (getIView() == null) {
                    return;
                }
                getIView().hideProgress();
                if (success) {
                    getIView().showResult(bean);
                } else {
                    getIView().showError(msg);
                }
            }
        });
    }
}
