/*
 * Fetches payment details for the result screen through the API service and reports to the
 * listener given in the constructor. On success, the response text is parsed into a
 * TransferResultBean and passed with code 0 and no exception. On failure, the listener gets the
 * exception's code, a null bean and the exception.
 */
package com.fenvovio.pay.p04_transfer_account.p04_01_transfer_money.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.pay.p04_transfer_account.p04_01_transfer_money.bean.TransferResultBean;

import java.util.Map;

public class TransferSuccessModel extends BaseModel {

    private TransferSuccessModelListener transferSuccessModelListener;

    public TransferSuccessModel(TransferSuccessModelListener mListener) {
        this.transferSuccessModelListener = mListener;
    }


    // 获取支付结果
    public void getPayDetail(Map<String, Object> param) {
        // The map, which the presenter fills with orderId, is sent unchanged.
        apiService.getPayDetail(param)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String response) {
                        TransferResultBean transferResultBean = GsonUtils.parserJsonToObject(response, TransferResultBean.class);
                        transferSuccessModelListener.getPayDetailCallBack(0, transferResultBean, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        transferSuccessModelListener.getPayDetailCallBack(e.getCode(), null, e);
                    }
                }));
    }


    /**
     * Package-private, so only classes in this package can implement it and receive the result.
     */
    interface TransferSuccessModelListener {

        void getPayDetailCallBack(int errorCode, TransferResultBean transferResultBean, ApiException e); // 获取支付结果

    }

}
