/*
 * Runs the history screen's two network requests and reports each outcome to the listener given at
 * construction. Both methods pass a parameter map to an apiService endpoint inherited from
 * BaseModel and parse the string response with GsonUtils. The listener then receives code 1 with
 * the bean and a null exception, or code 0 with a null bean and the ApiException.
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

public class BorrowHistoryModel extends BaseModel{

    private static final String TAG = "BorrowHistoryModel";
    private OnBorrowHistoryModelListener onBorrowHistoryModelListener;

    BorrowHistoryModel(OnBorrowHistoryModelListener onBorrowHistoryModelListener){
        this.onBorrowHistoryModelListener = onBorrowHistoryModelListener;
    }


    /**
     * Implemented by BorrowHistoryPresenter, which passes itself to this model's constructor.
     */
    interface OnBorrowHistoryModelListener {

        void getMyBorrowingListListener(int code,
                                        BorrowOrderBean bean,
                                        ApiException e);

        void getOrderDetailListener(int code,
                                    OrderDetailsBean bean,
                                    ApiException e);
    }

    /**
     * Uses the getMyBorrowingHistoryList endpoint, a different one from the borrowing screen's
     * list, but parses into the same BorrowOrderBean shape.
     */
    void getMyBorrowingList(Map<String, Object> map) {
        apiService.getMyBorrowingHistoryList(map)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        onBorrowHistoryModelListener.getMyBorrowingListListener(0 , null , e);
                    }

                    @Override
                    public void success(String response) {
                        BorrowOrderBean bean = GsonUtils.parserJsonToObject(response , BorrowOrderBean.class);
                        onBorrowHistoryModelListener.getMyBorrowingListListener(1 , bean , null);
                    }
                }));
    }

    /**
     * Calls the same getOrderdetail endpoint and parses into the same OrderDetailsBean as the
     * borrowing and wait-pass models, so all three screens receive details in one shape.
     */
    void getOrderDetail(Map<String, Object> map) {
        apiService.getOrderdetail(map)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        onBorrowHistoryModelListener.getOrderDetailListener(0 , null , e);
                    }

                    @Override
                    public void success(String response) {
                        OrderDetailsBean bean = GsonUtils.parserJsonToObject(response , OrderDetailsBean.class);
                        onBorrowHistoryModelListener.getOrderDetailListener(1 , bean , null);
                    }
                }));
    }
}
