/*
 * Runs the wait-pass screen's three network requests and reports each to the listener given at
 * construction. Each method passes a parameter map to an apiService endpoint inherited from
 * BaseModel; the listener receives code 1 on success and code 0 with the ApiException on failure.
 * List and detail responses are parsed with GsonUtils into beans, while the cancel response body
 * is not read.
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

public class BorrowWaitPassModel extends BaseModel {


    private static final String TAG = "BorrowWaitPassModel";
    private OnBorrowWaitPassModelListener onBorrowWaitPassModelListener;

    BorrowWaitPassModel(OnBorrowWaitPassModelListener onBorrowWaitPassModelListener){
        this.onBorrowWaitPassModelListener = onBorrowWaitPassModelListener;
    }


    /**
     * Callback contract for this model's presenter; unlike the other models, the cancel callback
     * carries the same name as the request method, cancelOrder, and takes an untyped Object
     * result.
     */
    interface OnBorrowWaitPassModelListener {


        void getMyBorrowingListListener(int code,
                                        BorrowOrderBean bean,
                                        ApiException e);

        void cancelOrder(int code, Object bean, ApiException e);

        void getOrderDetailListener(int code, OrderDetailsBean bean, ApiException e);
    }

    /**
     * Cancels a borrow order through cancelMyBorrowOrder; success and failure both pass a null
     * result, so callers learn only the outcome code and, on failure, the exception.
     */
    void cancelOrder(Map<String, Object> map) {
        apiService.cancelMyBorrowOrder(map)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        onBorrowWaitPassModelListener.cancelOrder(0 , null , e);
                    }

                    @Override
                    public void success(String response) {
                        onBorrowWaitPassModelListener.cancelOrder(1 , null , null);
                    }
                }));
    }

    /**
     * Same getOrderdetail call and OrderDetailsBean parsing as the borrowing and history models.
     */
    void getOrderDetail(Map<String, Object> map) {
        apiService.getOrderdetail(map)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        onBorrowWaitPassModelListener.getOrderDetailListener(0 , null , e);
                    }

                    @Override
                    public void success(String response) {
                        OrderDetailsBean bean = GsonUtils.parserJsonToObject(response , OrderDetailsBean.class);
                        onBorrowWaitPassModelListener.getOrderDetailListener(1 , bean , null);
                    }
                }));
    }

    /**
     * Loads one page of orders through the getMyBorrowingList endpoint shared with the management
     * model; the map is used as given, so its keys alone decide which orders and which page come
     * back.
     */
    void getMyBorrowingList(Map<String, Object> map) {
        apiService.getMyBorrowingList(map)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        onBorrowWaitPassModelListener.getMyBorrowingListListener(0 , null , e);
                    }

                    @Override
                    public void success(String response) {
                        BorrowOrderBean bean = GsonUtils.parserJsonToObject(response , BorrowOrderBean.class);
                        onBorrowWaitPassModelListener.getMyBorrowingListListener(1 , bean , null);
                    }
                }));
    }


}
