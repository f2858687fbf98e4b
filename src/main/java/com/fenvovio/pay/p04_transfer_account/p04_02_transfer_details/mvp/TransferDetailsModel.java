/*
 * Sends three transfer requests through the inherited apiService: confirm receipt, fetch details
 * and return transfer. Each outcome is reported to the single listener passed to the constructor.
 * Every call composes a CommonTransformer and subscribes a BaseObserver. Each result comes back
 * through one callback whose first argument is 0 on success and the ApiException code on error.
 * Only the details request reads the response body, which GsonUtils parses into a
 * TransferDetailsBean.
 */
package com.fenvovio.pay.p04_transfer_account.p04_02_transfer_details.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.pay.p04_transfer_account.p04_02_transfer_details.bean.TransferDetailsBean;

import java.util.Map;

/**
 * @description 模型层
 */
public class TransferDetailsModel extends BaseModel {

    /**
     * Set once in the constructor and called by all three requests, so it must be non-null before
     * any request is sent.
     */
    private TransferDetailsModelListener transferDetailsModelListener;

    public TransferDetailsModel(TransferDetailsModelListener transferDetailsModelListener) {
        this.transferDetailsModelListener = transferDetailsModelListener;
    }

    /**
     * 确认收款
     */
    public void confirmReceipt(Map<String, Object> params) {
        apiService.confirmReceipt(params)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException apiException) {
                        // Error path: the exception code fills the status slot, and the exception
                        // itself is passed so the presenter can read its message.
                        transferDetailsModelListener.confirmReceiptCallBack(apiException.getCode(), apiException);
                    }

                    @Override
                    public void success(String value) {
                        // The success body is ignored; only status 0 with no exception is
                        // reported.
                        transferDetailsModelListener.confirmReceiptCallBack(0, null);
                    }
                }));
    }


    /**
     * 获取转账详情
     *
     * @param params param
     */
    public void getTransferDetail(Map<String, Object> params) {
        apiService.getTransferDetail(params)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException apiException) {
                        // On error no bean is passed, only the code and the exception.
                        transferDetailsModelListener.getTransferDetailCallBack(apiException.getCode(), null, apiException);
                    }

                    @Override
                    public void success(String value) {
                        // The raw success string is parsed into the bean before the listener is
                        // called.
                        TransferDetailsBean transferDetailsBean = GsonUtils.parserJsonToObject(value, TransferDetailsBean.class);
                        transferDetailsModelListener.getTransferDetailCallBack(0, transferDetailsBean, null);
                    }
                }));

    }

    /**
     * 退款
     *
     * @param params params
     */
    public void returnTrans(Map<String, Object> params) {
        apiService.returnTrans(params)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException apiException) {
                        // Same status convention as the other two requests: the code in the first
                        // argument, plus the exception.
                        transferDetailsModelListener.returnTransCallBack(apiException.getCode(), apiException);
                    }

                    @Override
                    public void success(String value) {
                        transferDetailsModelListener.returnTransCallBack(0, null);
                    }
                }));

    }

    /**
     * Package-private, so only types in this package, such as the presenter, can implement it.
     */
    interface TransferDetailsModelListener {


        void confirmReceiptCallBack(int success, ApiException exception);

        void getTransferDetailCallBack(int success, TransferDetailsBean obj, ApiException e);

        void returnTransCallBack(int success, ApiException e);
    }
}
