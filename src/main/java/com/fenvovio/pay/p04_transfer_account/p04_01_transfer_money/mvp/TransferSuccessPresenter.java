/*
 * Connects TransferSuccessActivity to TransferSuccessModel. getPayDetail shows progress and sends
 * the order id. getPayDetailCallBack hides progress and routes the result to the view's success or
 * error method by testing the code against 0. Both do nothing when no view is attached.
 */
package com.fenvovio.pay.p04_transfer_account.p04_01_transfer_money.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.pay.p04_transfer_account.p04_01_transfer_money.bean.TransferResultBean;
import com.fenvovio.pay.p04_transfer_account.p04_01_transfer_money.ui.TransferSuccessActivity;

import java.util.Map;
import java.util.WeakHashMap;

public class TransferSuccessPresenter extends BasePresenter<TransferSuccessActivity>
        implements TransferSuccessContract.TransferSuccessPresenter,
        TransferSuccessModel.TransferSuccessModelListener {

    private TransferSuccessModel transferSuccessModel;

    public TransferSuccessPresenter() {
        if (transferSuccessModel == null) {
            transferSuccessModel = new TransferSuccessModel(this);
        }
    }

    // 获取支付结果
    @Override
    public void getPayDetail(String orderId) {
        // Without a view, no progress is shown and no request is made.
        if (getIView() == null)
            return;
        getIView().showProgress();
        Map<String, Object> params = new WeakHashMap<>();
        params.put("orderId", orderId);
        transferSuccessModel.getPayDetail(params);
    }

    @Override
    public void getPayDetailCallBack(int errorCode, TransferResultBean transferResultBean, ApiException e) {
        if (getIView() == null)
            return;
        // Progress is hidden before the branch, so both outcomes clear it.
        getIView().hideProgress();
        if (errorCode == 0) {
            getIView().getPayDetail(transferResultBean);
        } else {
            getIView().getPayDetailError(e.getCode(), e.getMessage());
        }
    }

}
