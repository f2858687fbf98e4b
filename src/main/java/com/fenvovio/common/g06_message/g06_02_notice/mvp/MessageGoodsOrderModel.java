/*
 * Runs the four goods-order network calls and reports each outcome to the single listener given at
 * construction. Each method passes the caller's parameter map to the matching apiService call,
 * applies CommonTransformer, and subscribes with a BaseObserver whose callback splits into success
 * and error. On success the listener gets code 0 and, for three of the calls, a bean parsed from
 * the JSON by GsonUtils. On error it gets the exception's code, a null bean and the exception. The
 * methods return nothing, so results arrive only through the listener.
 */
package com.fenvovio.common.g06_message.g06_02_notice.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.common.g06_message.g06_02_notice.bean.MessageGoodsOrder;
import com.fenvovio.common.g06_message.g06_02_notice.bean.MessageGoodsOrderDetails;
import com.fenvovio.common.g06_message.g06_02_notice.bean.MessageLoadingOrderDetail;

import java.util.Map;

public class MessageGoodsOrderModel extends BaseModel {

    /**
     * Set once in the constructor; every success and error callback calls it directly.
     */
    private MessageGoodsOrderModelListener messageGoodsOrderModelListener;

    public MessageGoodsOrderModel(MessageGoodsOrderModelListener messageGoodsOrderModelListener) {
        this.messageGoodsOrderModelListener = messageGoodsOrderModelListener;
    }

    /**
     * 传送下单详情
     *
     * @param map
     */
    public void getLoadingOrdersDetail(Map<String, Object> map) {
        // The map goes to apiService.getOnlineOrdersDetail, and its result is parsed as a
        // MessageLoadingOrderDetail.
        apiService.getOnlineOrdersDetail(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        // On the error path the bean is null and the code comes from the
                        // exception, so the listener has to read the details from e.
                        messageGoodsOrderModelListener.getLoadingOrdersDetail(e.getCode(), null, e);
                    }

                    @Override
                    public void success(String s) {
                        MessageLoadingOrderDetail messageDeliverOrderDetail = GsonUtils.parserJsonToObject(s, MessageLoadingOrderDetail.class);
                        // Code 0 marks success, and the presenter uses that value alone to choose
                        // its success branch.
                        messageGoodsOrderModelListener.getLoadingOrdersDetail(0, messageDeliverOrderDetail, null);
                    }
                }));
    }

    /**
     * 订单详情
     *
     * @param map
     */
    public void getOrder(Map<String, Object> map) {
        apiService.getGoodsOrder(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        messageGoodsOrderModelListener.getOrder(e.getCode(), null, e);
                    }

                    @Override
                    public void success(String s) {
                        // Parsed into MessageGoodsOrder before the listener runs, so the listener
                        // receives a bean and not raw text.
                        MessageGoodsOrder order = GsonUtils.parserJsonToObject(s, MessageGoodsOrder.class);
                        messageGoodsOrderModelListener.getOrder(0, order, null);
                    }
                }));
    }

    /**
     * 详细信息
     *
     * @param map
     */
    public void getOrderDetail(Map<String, Object> map) {
        apiService.getMyOrderDetail(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        messageGoodsOrderModelListener.getOrderDetail(e.getCode(), null, e);
                    }

                    @Override
                    public void success(String s) {
                        // Same shape as the other two fetches, but the data comes from
                        // apiService.getMyOrderDetail and is parsed as MessageGoodsOrderDetails.
                        MessageGoodsOrderDetails details = GsonUtils.parserJsonToObject(s, MessageGoodsOrderDetails.class);
                        messageGoodsOrderModelListener.getOrderDetail(0, details, null);
                    }
                }));
    }

    public void validateGoods(Map<String, Object> param) {
        apiService.validateGoods(param)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        // validateGoods reports only a code and the exception, with no bean
                        // parameter.
                        messageGoodsOrderModelListener.validateGoods(e.getCode(), e);
                    }

                    @Override
                    public void success(String json) {
                        // The response string is not parsed, so a successful validation passes
                        // nothing to the listener beyond code 0.
                        messageGoodsOrderModelListener.validateGoods(0, null);
                    }
                }));
    }

    /**
     * Package-private, so only types in this package, such as MessageGoodsOrderPresenter, can
     * implement it. Its four methods pair one to one with the four request methods above.
     */
    interface MessageGoodsOrderModelListener {

        void getLoadingOrdersDetail(int code, MessageLoadingOrderDetail order, ApiException e);

        void getOrder(int code, MessageGoodsOrder order, ApiException e);

        void getOrderDetail(int code, MessageGoodsOrderDetails details, ApiException e);

        void validateGoods(int code, ApiException e);

    }


}
