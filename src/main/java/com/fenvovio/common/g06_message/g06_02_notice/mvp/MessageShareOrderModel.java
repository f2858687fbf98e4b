/*
 * Sends the share-order requests through the inherited apiService and reports each outcome to one
 * listener, which the presenter supplies at construction. Each call composes the request with
 * CommonTransformer and subscribes a BaseObserver. The OnBaseCallback result then becomes a single
 * listener call. On success the listener gets code 0 and the parsed data; on error it gets the
 * exception's code and the exception itself.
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
 * 我分享的订单
 *
 */

public class MessageShareOrderModel extends BaseModel {
    /**
     * This is the only receiver of results and is assigned only in the constructor, so every
     * request's callback goes to the same presenter.
     */
    private MessageShareOrderModelListener messageShareOrderModelListener;

    public MessageShareOrderModel(MessageShareOrderModelListener messageShareOrderModelListener) {
        this.messageShareOrderModelListener = messageShareOrderModelListener;
    }

    /**
     * Fires the request and returns at once; the outcome arrives later through confirmShareOrder
     * on the listener. The response body is ignored, since only success or failure is reported.
     */
    public void confirmShareOrder(Map<String, Object> map) {
        apiService.confirmAnOrder(map)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        messageShareOrderModelListener.confirmShareOrder(e.getCode(), e);
                    }

                    @Override
                    public void success(String jsonData) {
                        // 0 is the success marker the presenter tests, and the exception slot is
                        // null on this path.
                        messageShareOrderModelListener.confirmShareOrder(0, null);
                    }
                }));
    }

    public void getShareOrder(Map<String, Object> map) {
        apiService.getShareOrder(map)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        messageShareOrderModelListener.getShareOrder(e.getCode(), null, e);
                    }

                    @Override
                    public void success(String jsonData) {
                        // The JSON string is mapped onto MessageShareOrder with GsonUtils before
                        // it reaches the listener, so the presenter receives a typed object.
                        MessageShareOrder messageShareOrder = GsonUtils.parserJsonToObject(jsonData, MessageShareOrder.class);
                        messageShareOrderModelListener.getShareOrder(0, messageShareOrder, null);
                    }
                }));
    }

    public void getShareOrderDetails(Map<String, Object> map) {
        // Details come from the order-detail endpoint and take the same orderId map that
        // getShareOrder takes.
        apiService.getOrderdetail(map)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        messageShareOrderModelListener.getShareOrderDetails(e.getCode(), null, e);
                    }

                    @Override
                    public void success(String jsonData) {
                        MessageShareOrderDetails messageShareOrderDetails = GsonUtils.parserJsonToObject(jsonData, MessageShareOrderDetails.class);
                        messageShareOrderModelListener.getShareOrderDetails(0, messageShareOrderDetails, null);
                    }
                }));
    }

    /**
     * This interface is package-private. The model passes 0 with data and a null exception on
     * success, and passes the exception's code with null data on error.
     */
    interface MessageShareOrderModelListener {
        void getShareOrder(int resultCode, MessageShareOrder messageShareOrder, ApiException e);

        void getShareOrderDetails(int resultCode, MessageShareOrderDetails messageShareOrderDetails, ApiException e);

        void confirmShareOrder(int resultCode, ApiException e);
    }

}
