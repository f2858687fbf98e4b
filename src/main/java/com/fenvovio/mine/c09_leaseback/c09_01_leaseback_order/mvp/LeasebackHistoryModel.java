/*
 * Runs the two leaseback-history network requests through apiService, inherited from BaseModel,
 * and reports each result to the single listener given at construction. Each call composes
 * CommonTransformer, subscribes with a BaseObserver, and on success parses the response string
 * with GsonUtils into the matching bean. Status 1 comes with the bean and a null exception; status
 * 0 comes with a null bean and the ApiException. The query map built by the presenter is passed on
 * unchanged.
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
 * <p>描述：方便归还历史<p>
 */
public class LeasebackHistoryModel extends BaseModel {
    private final static String TAG = "LeasebackHistoryModel";
    private OnLeasebackHistoryModelListener onLeasebackHistoryModelListener;

    /**
     * Package-private: the presenter in this package creates it and passes itself as the listener,
     * which must be non-null because both callbacks call it without a check.
     */
    LeasebackHistoryModel(OnLeasebackHistoryModelListener onLeasebackHistoryModelListener) {
        this.onLeasebackHistoryModelListener = onLeasebackHistoryModelListener;
    }

    /**
     * 获取我的方便归还列表
     */
    void getOrderList(Map<String, Object> queryMap) {
        apiService.getRetOrderHistory(queryMap)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String data) {
                        LeasebackOrderBean bean = GsonUtils.parserJsonToObject(data, LeasebackOrderBean.class);
                        // The bean is passed on exactly as the parser returned it, with no further
                        // checks.
                        onLeasebackHistoryModelListener.getOrderListListener(1, bean, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        onLeasebackHistoryModelListener.getOrderListListener(0, null, e);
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
                        onLeasebackHistoryModelListener.getOrderDetailsListener(1, bean, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        onLeasebackHistoryModelListener.getOrderDetailsListener(0, null, e);
                    }
                }));
    }
    /**
     * The listener should read data only when status is 1 and e only when status is 0, as the
     * calls above set them.
     */
    interface OnLeasebackHistoryModelListener {
        /**
         * 获取我的方便归还列表
         */
        void getOrderListListener(int status, LeasebackOrderBean data, ApiException e);

        /**
         * 方便归还商品过程-订单详情
         */
        void getOrderDetailsListener(int status, OrderDetailsBean data, ApiException e);
    }
}
