/*
 * Issues the three online-order requests and reports each outcome to the listener passed to the
 * constructor, which is OnlineOrderPresenter. The requests fetch the shop's order page, fetch one
 * order's details and confirm delivery. Every request runs through apiService, CommonTransformer
 * and a BaseObserver, and the success callback receives the reply as a String. Code 1 means
 * success with a null exception, and code 0 means failure with the ApiException and no data.
 */
package com.fenvovio.mine.d05_my_shop.d05_04_order_manage.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.mine.d05_my_shop.d05_04_order_manage.bean.OnlineOrderBean;
import com.fenvovio.mine.d05_my_shop.d05_04_order_manage.bean.OnlineOrderDetailBean;

import java.util.Map;

public class OnlineOrderModel extends BaseModel {

    private static final String TAG = "OnlineOrderModel";
    /**
     * Set once in the constructor, and every callback in this class reports through it.
     */
    private OnOnlineOrderModelListener onOnlineOrderModelListener;

    /**
     * There is one callback per request, and the confirmation callback carries no data, only the
     * code and the exception.
     */
    interface OnOnlineOrderModelListener {
        void getOnlineOrderListListener(int code, OnlineOrderBean onlineOrderBean, ApiException e);

        void getOnlineOrdersDetailListener(int code, OnlineOrderDetailBean onlineOrderDetailBean, ApiException e);

        void admitDeliverGoodsListener(int code, ApiException e);
    }

    OnlineOrderModel(OnOnlineOrderModelListener onOnlineOrderModelListener) {
        this.onOnlineOrderModelListener = onOnlineOrderModelListener;
    }

    /**
     * Online orders of the shop
     *
     * @param options
     */
    void getOnlineOrders(Map<String, Object> options) {
        apiService.getOnlineOrders(options).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void success(String data) {
                // The reply string is parsed as one object holding totalCount, pageSize and
                // orderList.
                OnlineOrderBean onlineOrder = GsonUtils.parserJsonToObject(data, OnlineOrderBean.class);
                onOnlineOrderModelListener.getOnlineOrderListListener(1, onlineOrder, null);
            }

            @Override
            public void error(ApiException ex) {
                // Failure sends null in place of the bean, so listeners must read data only when
                // the code is 1.
                onOnlineOrderModelListener.getOnlineOrderListListener(0, null, ex);
            }
        }));
    }

    /**
     * Details on an Order
     *
     * @param options
     */
    void getOnlineOrdersDetail(Map<String, Object> options) {
        apiService.getOnlineOrdersDetail(options).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void success(String data) {
                OnlineOrderDetailBean onlineOrderDetail = GsonUtils.parserJsonToObject(data, OnlineOrderDetailBean.class);
                onOnlineOrderModelListener.getOnlineOrdersDetailListener(1, onlineOrderDetail, null);
            }

            @Override
            public void error(ApiException ex) {
                onOnlineOrderModelListener.getOnlineOrdersDetailListener(0, null, ex);
            }
        }));
    }

    /**
     * Confirms delivery of the order's goods
     *
     * @param options
     */
    void admitDeliverGoods(Map<String, Object> options) {
        apiService.admitDeliverGoods(options).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void success(String data) {
                // The reply body is ignored here, because reaching success is itself the
                // confirmation, so only code 1 is sent.
                onOnlineOrderModelListener.admitDeliverGoodsListener(1, null);
            }

            @Override
            public void error(ApiException ex) {
                onOnlineOrderModelListener.admitDeliverGoodsListener(0, ex);
            }
        }));
    }

}
