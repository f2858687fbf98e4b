/*
 * Connects MessageGoodsOrderActivity to MessageGoodsOrderModel. Each request method shows
 * progress, wraps the order id in a parameter map and hands it to the model. The model later calls
 * the overload of the same name that takes a code; that overload hides progress and calls the
 * view's success method when the code is 0, or its error method with the exception's message
 * otherwise. Every step first checks getIView(), so with no view attached a request is not sent
 * and a late result is dropped without hiding progress.
 */
package com.fenvovio.common.g06_message.g06_02_notice.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.common.g06_message.g06_02_notice.bean.MessageGoodsOrder;
import com.fenvovio.common.g06_message.g06_02_notice.bean.MessageGoodsOrderDetails;
import com.fenvovio.common.g06_message.g06_02_notice.bean.MessageLoadingOrderDetail;
import com.fenvovio.common.g06_message.g06_02_notice.ui.MessageGoodsOrderActivity;

import java.util.Map;
import java.util.WeakHashMap;

public class MessageGoodsOrderPresenter extends BasePresenter<MessageGoodsOrderActivity>
        implements MessageGoodsOrderContract.MessageGoodsOrderPresenter,
        MessageGoodsOrderModel.MessageGoodsOrderModelListener{

    private MessageGoodsOrderModel messageGoodsOrderModel;


    /**
     * The field has no initializer, so it is always null here, and each presenter builds its own
     * model with itself as the listener.
     */
    public MessageGoodsOrderPresenter() {
        if (messageGoodsOrderModel == null) {
            messageGoodsOrderModel = new MessageGoodsOrderModel(this);
        }
    }

    @Override
    public void getLoadingOrdersDetail(String orderId) {
        // Returning before showProgress means no progress indicator is left open for a request
        // that was never sent.
        if (getIView() == null) return;
        getIView().showProgress();
        // Only the orderId key is sent; getOrder and getOrderDetail build the same one-key map.
        Map<String, Object> wMap = new WeakHashMap<>();
        wMap.put("orderId", orderId);
        messageGoodsOrderModel.getLoadingOrdersDetail(wMap);
    }

    @Override
    public void getOrder(String orderId) {
        if (getIView() == null) return;
        getIView().showProgress();
        Map<String, Object> map = new WeakHashMap<>();
        map.put("orderId", orderId);
        messageGoodsOrderModel.getOrder(map);
    }

    @Override
    public void getOrderDetail(String orderId) {
        if (getIView() == null) return;
        getIView().showProgress();
        Map<String, Object> map = new WeakHashMap<>();
        map.put("orderId", orderId);
        messageGoodsOrderModel.getOrderDetail(map);
    }

    @Override
    public void validateGoods(String orderId) {
        if (getIView() == null) return;
        getIView().showProgress();
        Map<String, Object> map = new WeakHashMap<>();
        map.put("orderId", orderId);
        // isSpecialGoods is always sent as 0 from here; for example, orderId "A1" yields
        // {orderId=A1, isSpecialGoods=0}.
        map.put("isSpecialGoods", 0);
        messageGoodsOrderModel.validateGoods(map);
    }
    /**
     * Model callback, told apart from the request method of the same name by its parameter list.
     */
    @Override
    public void getLoadingOrdersDetail(int code, MessageLoadingOrderDetail order, ApiException e) {
        if (getIView() == null) return;
        getIView().hideProgress();
        // Only code 0 counts as success; any other code goes to the error callback together with
        // e's message.
        if (code == 0) {
            getIView().getLoadingOrdersDetail(order);
        } else {
            getIView().getLoadingOrdersDetailError(code, e.getMessage());
        }
    }

    @Override
    public void getOrder(int code, MessageGoodsOrder order, ApiException e) {
        if (getIView() == null) return;
        getIView().hideProgress();
        if (code == 0) {
            getIView().getOrder(order);
        } else {
            getIView().getOrderError(code, e.getMessage());
        }
    }

    @Override
    public void getOrderDetail(int code, MessageGoodsOrderDetails details, ApiException e) {
        if (getIView() == null) return;
        getIView().hideProgress();
        if (code == 0) {
            getIView().getOrderDetail(details);
        } else {
            getIView().getOrderDetailError(code, e.getMessage());
        }
    }

    /**
     * Success carries no data, so the view's validateGoods takes no argument.
     */
    @Override
    public void validateGoods(int code, ApiException e) {
        if (getIView() == null) return;
        getIView().hideProgress();
        if (code == 0) {
            getIView().validateGoods();
        } else {
            getIView().validateGoodsError(code, e.getMessage());
        }
    }

}
