/*
 * Performs the two read requests for the Ta share-order screen through the inherited apiService,
 * using the same endpoints as MessageShareOrderModel but with no confirm call. Each request is
 * composed with CommonTransformer and subscribed with a BaseObserver. On success the callback
 * parses the JSON with GsonUtils and forwards code 0 and the object. On error it forwards the
 * exception's code and the exception with null data.
 */
package com.fenvovio.common.g06_message.g06_02_notice.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.common.g06_message.g06_02_notice.bean.MessageShareOrder;
import com.fenvovio.common.g06_message.g06_02_notice.bean.MessageShareOrderDetails;

import java.util.Map;

/**
 * 他的分享订单
 *
 */

public class MessageShareOrderTaModel extends BaseModel {
    /**
     * Set once by the constructor; every result of both requests is delivered here.
     */
    private MessageShareOrderTaModelListener messageShareOrderTaModelListener;

    public MessageShareOrderTaModel(MessageShareOrderTaModelListener messageShareOrderTaModelListener) {
        this.messageShareOrderTaModelListener = messageShareOrderTaModelListener;
    }

    /**
     * Returns immediately, and the answer arrives asynchronously through getShareOrder on the
     * listener.
     */
    public void getShareOrder(Map<String, Object> map) {
        apiService.getShareOrder(map)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        messageShareOrderTaModelListener.getShareOrder(e.getCode(), null, e);
                    }

                    @Override
                    public void success(String jsonData) {
                        MessageShareOrder messageShareOrder = GsonUtils.parserJsonToObject(jsonData, MessageShareOrder.class);
                        messageShareOrderTaModelListener.getShareOrder(0, messageShareOrder, null);
                    }
                }));
    }

    public void getShareOrderDetails(Map<String, Object> map) {
        // Uses the order-detail endpoint with the same orderId map; on success the response is
        // parsed into MessageShareOrderDetails.
        apiService.getOrderdetail(map)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        messageShareOrderTaModelListener.getShareOrderDetails(e.getCode(), null, e);
                    }

                    @Override
                    public void success(String jsonData) {
                        MessageShareOrderDetails messageShareOrderDetails = GsonUtils.parserJsonToObject(jsonData, MessageShareOrderDetails.class);
                        messageShareOrderTaModelListener.getShareOrderDetails(0, messageShareOrderDetails, null);
                    }
                }));
    }

    /**
     * This package-private interface is implemented by the Ta presenter. resultCode 0 comes with
     * data and a null exception, while an error code comes with null data and the exception.
     */
    interface MessageShareOrderTaModelListener {
        void getShareOrder(int resultCode, MessageShareOrder messageShareOrder, ApiException e);

        void getShareOrderDetails(int resultCode, MessageShareOrderDetails messageShareOrderDetails, ApiException e);
    }
}
