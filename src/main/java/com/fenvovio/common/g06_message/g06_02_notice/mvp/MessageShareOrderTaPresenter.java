/*
 * Connects MessageShareOrderTaActivity to MessageShareOrderTaModel for the read-only fetch and
 * detail requests. Each request shows progress and sends the order id in a map under "orderId".
 * Each model callback hides progress, then calls the view's success method when resultCode is 0 or
 * its error method with the code and exception message otherwise. With no view attached, requests
 * are skipped and results are dropped.
 */
package com.fenvovio.common.g06_message.g06_02_notice.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.common.g06_message.g06_02_notice.bean.MessageShareOrder;
import com.fenvovio.common.g06_message.g06_02_notice.bean.MessageShareOrderDetails;
import com.fenvovio.common.g06_message.g06_02_notice.ui.MessageShareOrderTaActivity;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 通知他的分享订单
 *
 */

public class MessageShareOrderTaPresenter extends BasePresenter<MessageShareOrderTaActivity> implements MessageShareOrderTaContract.MessageShareOrderTaPresenter, MessageShareOrderTaModel.MessageShareOrderTaModelListener {

    private MessageShareOrderTaModel messageShareOrderTaModel;

    /**
     * Hands itself to the model as listener, so model results come back to the two overrides at
     * the bottom.
     */
    public MessageShareOrderTaPresenter() {
        if (messageShareOrderTaModel == null) {
            messageShareOrderTaModel = new MessageShareOrderTaModel(this);
        }
    }


    @Override
    public void getShareOrder(String orderId) {
        // Returning here also skips showProgress, so no indicator is left waiting for a hide.
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        Map<String, Object> map = new WeakHashMap<>();
        map.put("orderId", orderId);
        messageShareOrderTaModel.getShareOrder(map);
    }

    @Override
    public void getShareOrderDetails(String orderId) {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        Map<String, Object> map = new WeakHashMap<>();
        map.put("orderId", orderId);
        messageShareOrderTaModel.getShareOrderDetails(map);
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
            // Nonzero codes come only from the model's error path, which also supplies e.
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
