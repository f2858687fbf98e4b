/*
 * Drives the transfer screen. Each request method packs its arguments into a parameter map and
 * hands it to the TransferMoneyModel the presenter creates for itself. The matching callback
 * passes the result on to the attached TransferMoneyActivity. Callbacks return early when no view
 * is attached, then choose the success or error view method by testing errorCode against 0.
 * queryMyBalanceRecord and setTransRedBag show a progress indicator before sending and hide it in
 * their callbacks, while affirmRealName and payOrderBackCall show none.
 */
package com.fenvovio.pay.p04_transfer_account.p04_01_transfer_money.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.pay.p04_transfer_account.p04_01_transfer_money.bean.ToTransferInfoBean;
import com.fenvovio.pay.p04_transfer_account.p04_01_transfer_money.bean.TransferInfoBean;
import com.fenvovio.pay.p04_transfer_account.p04_01_transfer_money.ui.TransferMoneyActivity;

import java.util.Map;
import java.util.WeakHashMap;

public class TransferMoneyPresenter extends BasePresenter<TransferMoneyActivity> implements
        TransferMoneyContract.TransferMoneyPresenter,
        TransferMoneyModel.TransferMoneyModelListener {
    private TransferMoneyModel transferMoneyModel;

    /**
     * The model keeps a reference back to this presenter as its listener.
     */
    public TransferMoneyPresenter() {
        if (transferMoneyModel == null) {
            transferMoneyModel = new TransferMoneyModel(this);
        }
    }

    // 查询是否实名认证
    @Override
    public void affirmRealName(String userId) {
        // No view check happens before sending, so the request goes out even when no view is
        // attached; the callback still checks.
        Map<String, Object> params = new WeakHashMap<>();
        params.put("toUserId", userId);
        transferMoneyModel.affirmRealName(params);
    }

    @Override
    public void affirmRealNameCallBack(int errorCode, ToTransferInfoBean transferInfoBean, ApiException e) {
        if (getIView() == null)
            return;
        if (errorCode == 0) {
            getIView().affirmRealName(transferInfoBean);
        } else {
            // On error, errorCode and e.getCode() hold the same value, because the model passes
            // both from one exception.
            getIView().affirmRealNameError(e.getCode(), e.getMessage());
        }
    }


    // 支付订单后台回调
    @Override
    public void payOrderBackCall(String orderId) {
        // payOrderBackCall likewise sends without a view check and without a progress indicator.
        Map<String, Object> params = new WeakHashMap<>();
        params.put("orderId", orderId);
        transferMoneyModel.payOrderBackCall(params);
    }

    @Override
    public void payOrderBackCall(int errorCode, ApiException e) {
        if (getIView() == null)
            return;
        if (errorCode == 0) {
            getIView().payOrderBackCall();
        } else {
            getIView().payOrderBackCallError(e.getCode(), e.getMessage());
        }
    }


    // 转账所需参数和用户零钱信息
    @Override
    public void queryMyBalanceRecord() {
        // With no view attached, nothing is shown and no request is sent.
        if (getIView() == null)
            return;
        getIView().showProgress();
        // The request is sent with an empty parameter map.
        Map<String, Object> params = new WeakHashMap<>();
        transferMoneyModel.queryMyBalanceRecord(params);
    }

    @Override
    public void queryMyBalanceRecordCallBack(int errorCode, TransferInfoBean transferInfoBean, ApiException e) {
        if (getIView() == null)
            return;
        // hideProgress runs before the branch, so the indicator is cleared on both success and
        // error. If the view has detached in the meantime, the early return skips it.
        getIView().hideProgress();
        if (errorCode == 0) {
            getIView().queryMyBalanceRecord(transferInfoBean);
        } else {
            getIView().queryMyBalanceRecordError(e.getCode(), e.getMessage());
        }
    }


    // 请求对方接收转账
    @Override
    public void setTransRedBag(String bagMoney, String text, String pwd, String toUserId, int type) {
        if (getIView() == null)
            return;
        getIView().showProgress();
        Map<String, Object> params = new WeakHashMap<>();
        params.put("bagMoney", bagMoney);
        params.put("text", text);
        params.put("pwd", pwd);
        params.put("toUserId", toUserId);
        // type goes in boxed as an Integer, the only non-string value in the map.
        params.put("type", type);
        transferMoneyModel.setTransRedBag(params);
    }

    @Override
    public void setTransRedBagCallBack(int errorCode, String response, ApiException e) {
        if (getIView() == null)
            return;
        getIView().hideProgress();
        if (errorCode == 0) {
            // The raw response string becomes the bag id given to the view.
            getIView().setTransRedBag(response);
        } else {
            getIView().setTransRedBagError(e.getCode(), e.getMessage());
        }
    }
}
