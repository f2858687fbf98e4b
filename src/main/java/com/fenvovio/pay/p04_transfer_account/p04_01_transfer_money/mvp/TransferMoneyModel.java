/*
 * Sends the four transfer-screen requests to the API service and reports each outcome to one
 * listener, the object passed to the constructor. Every request goes through CommonTransformer and
 * a BaseObserver. On success, the response text is parsed into a bean where one is expected, and
 * the listener gets code 0, the result and a null exception. On failure, the listener gets the
 * exception's code, a null result and the exception itself. Code 0 is therefore the success marker
 * the presenter tests.
 */
package com.fenvovio.pay.p04_transfer_account.p04_01_transfer_money.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.pay.p04_transfer_account.p04_01_transfer_money.bean.ToTransferInfoBean;
import com.fenvovio.pay.p04_transfer_account.p04_01_transfer_money.bean.TransferInfoBean;

import java.util.Map;

public class TransferMoneyModel extends BaseModel {

    /**
     * Receives every result. It is set once in the constructor and must be non-null before any
     * request completes.
     */
    private TransferMoneyModelListener transferMoneyModelListener;

    public TransferMoneyModel(TransferMoneyModelListener mListener) {
        this.transferMoneyModelListener = mListener;
    }


    // 查询是否实名认证
    public void affirmRealName(Map<String, Object> param) {
        // The map is sent as given; the presenter fills in toUserId.
        apiService.affirmRealName(param)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String response) {
                        // The response text is mapped onto a ToTransferInfoBean before the
                        // callback runs.
                        ToTransferInfoBean transferInfoBean = GsonUtils.parserJsonToObject(response, ToTransferInfoBean.class);
                        transferMoneyModelListener.affirmRealNameCallBack(0, transferInfoBean,   null);
                    }

                    @Override
                    public void error(ApiException e) {
                        transferMoneyModelListener.affirmRealNameCallBack(e.getCode(), null, e);
                    }
                }));
    }


    // 支付订单后台回调
    public void payOrderBackCall(Map<String, Object> param) {
        apiService.payOrderBackCall(param).compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {

                    @Override
                    public void success(String response) {
                        // The response body is ignored; only the fact of success is passed on.
                        transferMoneyModelListener.payOrderBackCall(0, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        transferMoneyModelListener.payOrderBackCall(e.getCode(), e);
                    }
                }));
    }

    // 转账所需参数和用户零钱信息
    public void queryMyBalanceRecord(Map<String, Object> param) {
        apiService.queryMyBalanceRecord(param)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String response) {
                        // The response text is mapped onto a TransferInfoBean, which carries the
                        // limits and the pay-password and real-name flags.
                        TransferInfoBean transferInfoBean = GsonUtils.parserJsonToObject(response, TransferInfoBean.class);
                        transferMoneyModelListener.queryMyBalanceRecordCallBack(0, transferInfoBean, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        transferMoneyModelListener.queryMyBalanceRecordCallBack(e.getCode(), null, e);
                    }
                }));
    }

    // 请求对方接收转账
    public void setTransRedBag(Map<String, Object> param){
        apiService.setTransRedBag(param)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String response) {
                        // No parsing happens here: the raw response string is passed on and
                        // reaches the view as the bag id.
                        transferMoneyModelListener.setTransRedBagCallBack(0, response, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        transferMoneyModelListener.setTransRedBagCallBack(e.getCode(), null, e);
                    }
                }));
    }

    /**
     * Package-private, so only classes in this mvp package, such as TransferMoneyPresenter, can
     * implement it.
     */
    interface TransferMoneyModelListener {

        void affirmRealNameCallBack(int errorCode, ToTransferInfoBean transferInfoBean, ApiException e);   

        /**
         * This callback has the same name as the presenter's request method and differs only by
         * its parameters.
         */
        void payOrderBackCall(int errorCode, ApiException e);  

        void queryMyBalanceRecordCallBack(int errorCode, TransferInfoBean transferInfoBean, ApiException e);

        void setTransRedBagCallBack(int errorCode, String bagId, ApiException e);

    }
}
