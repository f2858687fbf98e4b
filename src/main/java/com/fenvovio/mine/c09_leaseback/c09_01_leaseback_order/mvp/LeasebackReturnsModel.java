/*
 * Runs the pending-return screen's two requests, the goods list through getMyRetGoodsList and the
 * order detail through getRetOrderdetail, using the apiService inherited from BaseModel. Both
 * compose CommonTransformer, subscribe with a BaseObserver, parse a successful response string
 * with GsonUtils into LeasebackOrderBean or OrderDetailsBean, and report to the listener given at
 * construction. Status 1 carries the bean and a null exception; status 0 carries a null bean and
 * the ApiException. The query map from the presenter is sent unchanged.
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
 * <p>描述：方便归还订单管理待归还 model<p>
 */
public class LeasebackReturnsModel extends BaseModel {
    private final static String TAG = "LeasebackReturnsModel";
    private OnLeasebackReturnsModelListener onLeasebackReturnsModelListener;

    /**
     * Package-private; the listener is called on every outcome without a null check, so it must be
     * non-null.
     */
    LeasebackReturnsModel(OnLeasebackReturnsModelListener onLeasebackReturnsModelListener) {
        this.onLeasebackReturnsModelListener = onLeasebackReturnsModelListener;
    }

    /**
     * 获取我的方便归还商品列表
     */
    void getOrderList(Map<String, Object> queryMap) {
        apiService.getMyRetGoodsList(queryMap)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void success(String data) {
                // The parsed bean is handed on as returned, with no check of its contents.
                LeasebackOrderBean bean = GsonUtils.parserJsonToObject(data, LeasebackOrderBean.class);
                onLeasebackReturnsModelListener.getOrderListListener(1, bean, null);
            }

            @Override
            public void error(ApiException e) {
                onLeasebackReturnsModelListener.getOrderListListener(0, null, e);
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
                        onLeasebackReturnsModelListener.getOrderDetailsListener(1, bean, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        onLeasebackReturnsModelListener.getOrderDetailsListener(0, null, e);
                    }
                }));
    }
    /**
     * Read data only on status 1 and e only on status 0, as set by the calls above.
     */
    interface OnLeasebackReturnsModelListener {
        /**
         * 获取我的方便归还商品列表
         */
        void getOrderListListener(int status, LeasebackOrderBean data, ApiException e);

        /**
         * 方便归还商品过程-订单详情
         */
        void getOrderDetailsListener(int status, OrderDetailsBean data, ApiException e);
    }
}
