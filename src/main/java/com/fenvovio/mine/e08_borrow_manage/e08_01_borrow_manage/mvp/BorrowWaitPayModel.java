/*
 * Runs the network calls for the awaiting-payment screen. Each method sends the caller's query map
 * through the inherited apiService, composes the stream with CommonTransformer and subscribes a
 * BaseObserver whose callback reports to the single listener given at construction. Results come
 * back as a code, 1 on success and 0 on error, together with the parsed bean or the ApiException,
 * while the other slot is null.
 */
package com.fenvovio.mine.e08_borrow_manage.e08_01_borrow_manage.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.mine.e07_share.e07_01_my_share.bean.OrderDetailsBean;
import com.fenvovio.mine.e08_borrow_manage.e08_01_borrow_manage.bean.BorrowOrderBean;

import java.util.Map;

/**
 * 我借入的订单的 待支付 界面的 Model
 */

public class BorrowWaitPayModel extends BaseModel {
    private static final String TAG = "BorrowWaitPayModel";


    //回调接口
    interface OnBorrowWaitPayModelListener {
        void getMyBorrowingListListener(int code, BorrowOrderBean result, ApiException exception);

        void getOrderDetailListener(int code, OrderDetailsBean result, ApiException exception);

        void cancelWaitPayOrder(int code, ApiException exception);
    }


    /**
     * Receives every reply from the three calls; it is set once in the constructor and not
     * reassigned.
     */
    private OnBorrowWaitPayModelListener onBorrowWaitPayModelListener;

    BorrowWaitPayModel(OnBorrowWaitPayModelListener onBorrowWaitPayModelListener) {
        this.onBorrowWaitPayModelListener = onBorrowWaitPayModelListener;
    }


    /**
     * 取消待支付的订单
     *
     * @param queryFields
     */
    void cancelWaitPayOrder(Map<String, Object> queryFields) {
        // Sends the map the presenter built, orderId plus orderState 1, to the cancel endpoint for
        // borrowed orders.
        apiService.cancelMyBorrowOrder(queryFields)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        onBorrowWaitPayModelListener.cancelWaitPayOrder(0, e);
                    }

                    @Override
                    public void success(String data) {
                        // The response body is ignored; only the fact of success is passed on.
                        onBorrowWaitPayModelListener.cancelWaitPayOrder(1, null);
                    }
                }));
    }


    /**
     * 获取我借入的订单列表
     *
     * @param data
     */
    void getMyBorrowingList(Map<String, Object> data) {
        apiService.getMyBorrowingList(data)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {

                    @Override
                    public void error(ApiException e) {
                        onBorrowWaitPayModelListener.getMyBorrowingListListener(0, null, e);
                    }

                    @Override
                    public void success(String data) {
                        // The raw JSON string from the observer is turned into a BorrowOrderBean
                        // here, before the listener sees it.
                        BorrowOrderBean result = GsonUtils.parserJsonToObject(data, BorrowOrderBean.class);
                        onBorrowWaitPayModelListener.getMyBorrowingListListener(1, result, null);
                    }
                }));

    }


    /**
     * 获取订单内容
     *
     * @param data
     */
    void getOrderDetail(Map<String, Object> data) {
        apiService.getOrderdetail(data)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {

                    @Override
                    public void error(ApiException e) {
                        onBorrowWaitPayModelListener.getOrderDetailListener(0, null, e);
                    }

                    @Override
                    public void success(String data) {
                        // Same pattern as the list call, parsing into OrderDetailsBean instead.
                        OrderDetailsBean result = GsonUtils.parserJsonToObject(data, OrderDetailsBean.class);
                        onBorrowWaitPayModelListener.getOrderDetailListener(1, result, null);
                    }
                }));

    }
}
