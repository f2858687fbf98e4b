/*
 * Performs the pending-payment screen's three requests, a goods list, an order detail and a
 * cancellation, through the apiService inherited from BaseModel, and reports each to the listener
 * passed at construction. Each request runs through CommonTransformer and a BaseObserver; list and
 * detail responses are parsed with GsonUtils into LeasebackOrderBean or OrderDetailsBean, while
 * the cancellation's response string is never read. Status 1 means success and comes with a null
 * exception; status 0 comes with the ApiException and no data.
 */
package com.fenvovio.mine.c09_leaseback.c09_01_leaseback_order.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.mine.c09_leaseback.c09_01_leaseback_order.bean.LeasebackOrderBean;
import com.fenvovio.mine.c09_leaseback.c09_01_leaseback_order.bean.OrderDetailsBean;

import java.util.Map;

/**
 * <p>描述：方便归还订单管理待支付<p>
 */
public class LeasebackWaitPayModel extends BaseModel {
    private final static String TAG = "LeasebackWaitPayModel";
    private OnLeasebackWaitPayModelListener onLeasebackWaitPayModelListener;

    /**
     * Package-private; every outcome calls the listener without a null check, so it must be
     * non-null.
     */
    LeasebackWaitPayModel(OnLeasebackWaitPayModelListener onLeasebackWaitPayModelListener) {
        this.onLeasebackWaitPayModelListener = onLeasebackWaitPayModelListener;
    }

    /**
     * 获取我的方便归还商品列表
     */
    void getMyBorrowingList(Map<String, Object> queryMap) {
        // Uses the same getMyRetGoodsList endpoint as LeasebackReturnsModel.getOrderList, so which
        // orders come back depends only on the query map the caller builds.
        apiService.getMyRetGoodsList(queryMap)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void success(String data) {
                LeasebackOrderBean bean = GsonUtils.parserJsonToObject(data, LeasebackOrderBean.class);
                onLeasebackWaitPayModelListener.getMyBorrowingListListener(1, bean, null);
            }

            @Override
            public void error(ApiException e) {
                onLeasebackWaitPayModelListener.getMyBorrowingListListener(0, null, e);
            }
        }));
    }

    /**
     * 方便归还商品过程-订单详情
     */
    void getOrderDetails(Map<String, Object> queryMap) {
        apiService.getRetOrderdetail(queryMap)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String data) {
                        OrderDetailsBean bean = GsonUtils.parserJsonToObject(data, OrderDetailsBean.class);
                        onLeasebackWaitPayModelListener.getOrderDetailsListener(1, bean, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        onLeasebackWaitPayModelListener.getOrderDetailsListener(0, null, e);
                    }
                }));
    }

    /**
     * 取消借还订单
     */
    void cancelOrder(Map<String, Object> queryMap) {
        apiService.cancelRetOrder(queryMap)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String data) {
                        // Only the outcome is reported; the data string is ignored, so the
                        // listener learns nothing beyond success.
                        onLeasebackWaitPayModelListener.cancelOrder(1, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        onLeasebackWaitPayModelListener.cancelOrder(0, e);
                    }
                }));
    }
    /**
     * The cancel callback has no data parameter, matching the view's backCancelOrder, which takes
     * none.
     */
    interface OnLeasebackWaitPayModelListener {
        /**
         * 获取我的方便归还商品列表
         */
        void getMyBorrowingListListener(int status, LeasebackOrderBean data, ApiException e);

        /**
         * 方便归还商品过程-订单详情
         */
        void getOrderDetailsListener(int status, OrderDetailsBean data, ApiException e);

        /**
         * 取消借还订单
         */
        void cancelOrder(int status, ApiException e);
    }
}
