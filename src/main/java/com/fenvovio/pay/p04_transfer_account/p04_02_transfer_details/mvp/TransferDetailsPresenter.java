/*
 * Turns view requests into order-id parameter maps for the model and routes the model's callbacks
 * back to the attached view. Each request checks for a view, opens the progress dialog and sends a
 * one-entry map keyed "orderId". Each callback checks for a view again, closes the progress
 * dialog, then calls the view's success or error method depending on whether the status is 0. The
 * presenter is its own model listener, so the model is built with this in the constructor.
 */
package com.fenvovio.pay.p04_transfer_account.p04_02_transfer_details.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.pay.p04_transfer_account.p04_02_transfer_details.bean.TransferDetailsBean;
import com.fenvovio.pay.p04_transfer_account.p04_02_transfer_details.ui.TransferDetailsActivity;

import java.util.Map;
import java.util.WeakHashMap;

public class TransferDetailsPresenter extends BasePresenter<TransferDetailsActivity> implements TransferDetailsContract.TransferDetailsPresenter, TransferDetailsModel.TransferDetailsModelListener {

    private TransferDetailsModel transferDetailsModel;

    public TransferDetailsPresenter() {
        if (transferDetailsModel == null) {
            transferDetailsModel = new TransferDetailsModel(this);
        }
    }


    /**
     * 确认收款
     */
    @Override
    public void confirmReceipt(String orderId) {

        // With no attached view the request is dropped, and neither progress nor a network call
        // happens.
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        Map<String, Object> params = new WeakHashMap<>();
        params.put("orderId", orderId);
        transferDetailsModel.confirmReceipt(params);
    }

    @Override
    public void confirmReceiptCallBack(int success, ApiException exception) {

        // If the view detached while the request ran, the result is discarded and hideProgress is
        // not called.
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        if (success == 0) {
            getIView().confirmReceipt();
        } else {
            // The model sends a non-zero status only together with its exception, whose code and
            // message go to the view.
            getIView().confirmReceiptError(exception.getCode(), exception.getMessage());
        }
    }

    /**
     * @param orderId orderId
     */
    @Override
    public void getTransferDetail(String orderId) {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        Map<String, Object> params = new WeakHashMap<>();
        params.put("orderId", orderId);
        transferDetailsModel.getTransferDetail(params);
    }

    /**
     * @param success success
     * @param obj     obj
     * @param e       e
     */
    @Override
    public void getTransferDetailCallBack(int success, TransferDetailsBean obj, ApiException e) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        if (success == 0) {
            // The bean is passed on as parsed; the view's getTransferDetail returns early on null.
            getIView().getTransferDetail(obj);
        } else {
            getIView().getTransferDetailError(e.getCode(), e.getMessage());
        }
    }

    @Override
    public void returnTrans(String orderId) {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        Map<String, Object> params = new WeakHashMap<>();
        params.put("orderId", orderId);
        transferDetailsModel.returnTrans(params);
    }

    @Override
    public void returnTransCallBack(int success, ApiException e) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        if (success == 0) {
            getIView().returnTrans();
        } else {
            // Same error routing as confirmReceiptCallBack: the exception's code and message go to
            // the view.
            getIView().returnTransError(e.getCode(), e.getMessage());
        }
    }
}
