/*
 * Turns the activity's order-id requests into model calls and routes the model's answers back to
 * the bound MessageShareOrderActivity. A request shows progress, wraps the id in a one-entry map
 * under "orderId" and calls the model. The matching listener override hides progress and chooses
 * the success or error view method according to whether resultCode is 0. Both halves do nothing
 * when no view is attached.
 */
package com.fenvovio.common.g06_message.g06_02_notice.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.common.g06_message.g06_02_notice.bean.MessageShareOrder;
import com.fenvovio.common.g06_message.g06_02_notice.bean.MessageShareOrderDetails;
import com.fenvovio.common.g06_message.g06_02_notice.ui.MessageShareOrderActivity;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 我分享的订单 -- 主导器
 *
 */

public class MessageShareOrderPresenter extends BasePresenter<MessageShareOrderActivity> implements MessageShareOrderContract.MessageShareOrderPresenter, MessageShareOrderModel.MessageShareOrderModelListener {

    private MessageShareOrderModel messageShareOrderModel;

    /**
     * Registers this presenter as the model's listener, which is how the three overrides below
     * receive results.
     */
    public MessageShareOrderPresenter() {
        if (messageShareOrderModel == null) {
            messageShareOrderModel = new MessageShareOrderModel(this);
        }
    }

    @Override
    public void confirmShareOrder(String orderId) {
        // Without a view there is nowhere to show progress, so no request is sent.
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        Map<String, Object> map = new WeakHashMap<>();
        map.put("orderId", orderId);
        messageShareOrderModel.confirmShareOrder(map);
    }

    @Override
    public void getShareOrder(String orderId) {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        Map<String, Object> map = new WeakHashMap<>();
        map.put("orderId", orderId);
        messageShareOrderModel.getShareOrder(map);
    }

    @Override
    public void getShareOrderDetails(String orderId) {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        Map<String, Object> map = new WeakHashMap<>();
        map.put("orderId", orderId);
        messageShareOrderModel.getShareOrderDetails(map);
    }

    @Override
    public void confirmShareOrder(int resultCode, ApiException e) {
        if (getIView() == null) {
            return;
        }
        // Progress is hidden before branching, so it closes on success and on error alike. If the
        // view detached while the request was waiting, the result is dropped by the check above.
        getIView().hideProgress();
        if (resultCode == 0) {
            getIView().confirmShareOrder();
        } else {
            // Nonzero codes come only from the model's error path, which also passes the exception
            // whose message is forwarded here.
            getIView().confirmShareOrderError(resultCode, e.getMessage());
        }
    }

    @Override
    public void getShareOrder(int resultCode, MessageShareOrder messageShareOrder, ApiException e) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        if (resultCode == 0) {
            getIView().getShareOrder(messageShareOrder);
        } else {
            getIView().getShareOrderError(resultCode, e.getMessage());
        }
    }

    @Override
    public void getShareOrderDetails(int resultCode, MessageShareOrderDetails messageShareOrderDetails, ApiException e) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        if (resultCode == 0) {
            getIView().getShareOrderDetails(messageShareOrderDetails);
        } else {
            getIView().getShareOrderDetailsError(resultCode, e.getMessage());
        }
    }

}
