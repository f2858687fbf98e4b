/*
 * Declares the contract between the goods-order message screen and its presenter: four presenter
 * requests keyed by an order id. For each request the view has one success callback and one
 * failure callback that carries the error code and message. The validateGoods success callback
 * takes no argument because the model discards that response body.
 */
package com.fenvovio.common.g06_message.g06_02_notice.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.common.g06_message.g06_02_notice.bean.MessageGoodsOrder;
import com.fenvovio.common.g06_message.g06_02_notice.bean.MessageGoodsOrderDetails;
import com.fenvovio.common.g06_message.g06_02_notice.bean.MessageLoadingOrderDetail;

public class MessageGoodsOrderContract {

    public interface MessageGoodsOrderPresenter {
        void getLoadingOrdersDetail(String orderId);

        void getOrder(String orderId);

        void getOrderDetail(String orderId);

        void validateGoods(String orderId);
    }

    public interface MessageGoodsOrderView extends IView {
        void getLoadingOrdersDetail(MessageLoadingOrderDetail order);

        void getLoadingOrdersDetailError(int code, String message);

        void getOrder(MessageGoodsOrder order);

        void getOrderError(int code, String message);

        void getOrderDetail(MessageGoodsOrderDetails orderDetails);

        void getOrderDetailError(int code, String message);

        void validateGoods();

        void validateGoodsError(int code, String message);
    }

}
