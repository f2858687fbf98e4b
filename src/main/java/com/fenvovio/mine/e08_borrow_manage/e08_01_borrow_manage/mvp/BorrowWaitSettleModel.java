/*
 * Runs the two network calls for the awaiting-settlement screen. Each sends the caller's map
 * through the inherited apiService, composes it with CommonTransformer and subscribes a
 * BaseObserver. Its callback parses the JSON string into a bean and reports to the listener set at
 * construction. The code argument is 1 on success with the bean and a null exception, and 0 on
 * error with a null bean.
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
 * 我借入的订单 待结算界面的  model
 */

public class BorrowWaitSettleModel extends BaseModel {
    private static final String TAG = "BorrowWaitSettleModel";


    //回调接口
    interface OnBorrowWaitSettleModelListener {
        void getMyBorrowingListListener(int code, BorrowOrderBean result, ApiException exception);

        void getOrderDetailListener(int code, OrderDetailsBean result, ApiException exception);


    }


    /**
     * Assigned only in the constructor; every reply from both calls goes to it.
     */
    private OnBorrowWaitSettleModelListener onBorrowWaitSettleModelListener;

    BorrowWaitSettleModel(BorrowWaitSettleModel.OnBorrowWaitSettleModelListener onBorrowWaitSettleModelListener) {
        this.onBorrowWaitSettleModelListener = onBorrowWaitSettleModelListener;
    }


    /**
     * 获取我借入的订单列表
     * @param data
     */
    void getMyBorrowingList(Map<String, Object> data){
        // Uses the same endpoint as the payment screen's model; the orderState in the map is what
        // separates the two lists.
        apiService.getMyBorrowingList(data)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {

                    @Override
                    public void error(ApiException e) {
                        onBorrowWaitSettleModelListener.getMyBorrowingListListener(0, null, e);
                    }

                    @Override
                    public void success(String data) {
                        // Parsing happens before the listener call, so the presenter receives a
                        // typed BorrowOrderBean rather than raw JSON.
                        BorrowOrderBean result = GsonUtils.parserJsonToObject(data, BorrowOrderBean.class);
                        onBorrowWaitSettleModelListener.getMyBorrowingListListener(1, result, null);
                    }
                }));

    }


    /**
     * 获取订单内容
     * @param data
     */
    void getOrderDetail(Map<String, Object> data){
        apiService.getOrderdetail(data)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {

                    @Override
                    public void error(ApiException e) {
                        onBorrowWaitSettleModelListener.getOrderDetailListener(0, null, e);
                    }

                    @Override
                    public void success(String data) {
                        OrderDetailsBean result = GsonUtils.parserJsonToObject(data, OrderDetailsBean.class);
                        onBorrowWaitSettleModelListener.getOrderDetailListener(1, result, null);
                    }
                }));

    }


}
