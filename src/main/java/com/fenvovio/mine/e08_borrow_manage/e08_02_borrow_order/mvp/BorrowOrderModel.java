/*
 * Sends the borrow-order requests and reports each outcome to the single listener given at
 * construction. Each request method passes the caller's map to the matching apiService call and
 * runs it through CommonTransformer<String>. It then subscribes a BaseObserver whose callback
 * either parses the returned string into a bean or ignores it. On success the listener gets status
 * 1 and a null exception; on error it gets status 0 and the ApiException. Nothing is returned to
 * the caller, so results arrive only through the listener, after the request completes.
 */
package com.fenvovio.mine.e08_borrow_manage.e08_02_borrow_order.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.mine.e08_borrow_manage.e08_02_borrow_order.bean.BorrowOrderBean;
import com.fenvovio.mine.e08_borrow_manage.e08_02_borrow_order.bean.InformOrderBean;
import com.fenvovio.mine.e08_borrow_manage.e08_02_borrow_order.bean.OrderDetailsBean;

import java.util.Map;

/**
 * Model  Network Request
 */
public class BorrowOrderModel extends BaseModel {

    private static final String TAG = "BorrowOrderModel";
    /**
     * Set once in the constructor and dereferenced by every callback without a null check. It is
     * the only way results leave this class, so it must be non-null.
     */
    private OnBorrowWaitPayModelListener onBorrowWaitPayModelListener;

    /**
     * Each method receives either status 1 with a parsed bean, or null where the request has no
     * payload, or status 0 with a null bean and the ApiException.
     */
    interface OnBorrowWaitPayModelListener {
        void getMyBorrowingListListener(int status, BorrowOrderBean orderBean, ApiException exception);

        void getOrderDetailListener(int status, OrderDetailsBean orderDetailsBean, ApiException exception);

        void cancelOrderListener(int status, ApiException exception);

        void returnBorrowOrderListener(int status, Object o, ApiException exception);

        void informBorrowOrderListener(int status, InformOrderBean informBean, ApiException exception);

        void warnBorrowOrderListener(int status, Object o, ApiException exception);
    }

    /**
     * Package-private, so only classes in this mvp package, such as BorrowOrderPresenter, can
     * create the model.
     */
    BorrowOrderModel(OnBorrowWaitPayModelListener onBorrowWaitPayModelListener) {
        this.onBorrowWaitPayModelListener = onBorrowWaitPayModelListener;
    }

    /**
     * 取消订单
     * map.put("orderId", orderId);
     * map.put("orderState", 1);
     */
    void cancelOrder(Map<String, Object> map) {
        // The map must already hold the keys listed above; this method adds nothing and sends it
        // as given.
        apiService.cancelBorrowOrder(map)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String baseBean) {
                        // The response string is not read; the listener only learns that the
                        // cancellation succeeded.
                        onBorrowWaitPayModelListener.cancelOrderListener(1, null);
                    }

                    @Override
                    public void error(ApiException apiException) {
                        // Status 0 marks failure in every callback of this class, and the
                        // exception is passed on untouched.
                        onBorrowWaitPayModelListener.cancelOrderListener(0, apiException);
                    }
                }));
    }

    /**
     * 获取我的客户订单列表
     * map.put("orderState", orderState);
     * map.put("page", page);
     */
    void getMyBorrowingList(Map<String, Object> map) {
        apiService.getBorrowOrder(map)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String baseBean) {
                        // The parsed bean goes to the listener without a null check, so whatever
                        // the parser returns for an empty or unexpected body reaches the presenter
                        // as is.
                        BorrowOrderBean orderBean = GsonUtils.parserJsonToObject(baseBean, BorrowOrderBean.class);
                        onBorrowWaitPayModelListener.getMyBorrowingListListener(1, orderBean, null);
                    }

                    @Override
                    public void error(ApiException apiException) {
                        onBorrowWaitPayModelListener.getMyBorrowingListListener(0, null, apiException);
                    }
                }));
    }

    /**
     * 获取订单详情
     * map.put("orderId", orderId);
     */
    void getOrderDetail(Map<String, Object> map) {
        apiService.getOrderDetailNew(map)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String baseBean) {
                        // Parsed into OrderDetailsBean, and like the list result it is forwarded
                        // without checks.
                        OrderDetailsBean bean = GsonUtils.parserJsonToObject(baseBean, OrderDetailsBean.class);
                        onBorrowWaitPayModelListener.getOrderDetailListener(1, bean, null);
                    }

                    @Override
                    public void error(ApiException apiException) {
                        onBorrowWaitPayModelListener.getOrderDetailListener(0, null, apiException);
                    }
                }));
    }

    /**
     * 借用人告知延期
     * map.put("orderId", orderId);
     */
    void informBorrowOrder(Map<String, Object> map) {
        apiService.informBorrowOrder(map)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String baseBean) {
                        // The parsed InformOrderBean is the payload the view receives for an
                        // extension notice.
                        InformOrderBean bean = GsonUtils.parserJsonToObject(baseBean, InformOrderBean.class);
                        onBorrowWaitPayModelListener.informBorrowOrderListener(1, bean, null);
                    }

                    @Override
                    public void error(ApiException apiException) {
                        onBorrowWaitPayModelListener.informBorrowOrderListener(0, null, apiException);
                    }
                }));
    }

    /**
     * 借用人确认归还
     * map.put("orderId", orderId);
     */
    void returnBorrowOrder(Map<String, Object> map) {
        apiService.returnBorrowOrder(map)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String baseBean) {
                        // The Object slot is null on both paths here, so listeners get no data
                        // back for a confirmed return.
                        onBorrowWaitPayModelListener.returnBorrowOrderListener(1, null, null);
                    }

                    @Override
                    public void error(ApiException apiException) {
                        onBorrowWaitPayModelListener.returnBorrowOrderListener(0, null, apiException);
                    }
                }));
    }

    /**
     * 借用人告知还机
     * map.put("orderId", orderId);
     */
    void warnBorrowOrder(Map<String, Object> map) {
        apiService.warnBorrowOrder(map)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String baseBean) {
                        // Like returnBorrowOrder, success carries no payload, only status 1.
                        onBorrowWaitPayModelListener.warnBorrowOrderListener(1, null, null);
                    }

                    @Override
                    public void error(ApiException apiException) {
                        onBorrowWaitPayModelListener.warnBorrowOrderListener(0, null, apiException);
                    }
                }));
    }
}
