/*
 * Sends the borrowing screen's four network requests and reports each outcome to the one listener
 * supplied at construction. Each method takes a ready parameter map, calls the matching apiService
 * endpoint inherited from BaseModel, and subscribes a BaseObserver whose error and success
 * handlers report back. The listener gets code 1 with the result and a null exception, or code 0
 * with a null result and the ApiException, so callers branch on the code before reading either
 * argument.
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

import org.json.JSONException;
import org.json.JSONObject;

public class BorrowBorrowingModel extends BaseModel {

    private static final String TAG = "BorrowBorrowingModel";
    /**
     * Set once by the constructor; every response handler in this class reports through it.
     */
    private OnBorrowBorrowingModelListener onBorrowBorrowingModelListener;

    BorrowBorrowingModel(OnBorrowBorrowingModelListener onBorrowBorrowingModelListener){
        this.onBorrowBorrowingModelListener = onBorrowBorrowingModelListener;
    }


    /**
     * Callback contract between this model and BorrowBorrowingPresenter, which implements it; in
     * every method the code argument is 1 on success and 0 on failure.
     */
    interface OnBorrowBorrowingModelListener {

        void getMyBorrowingListListener(int code,
                                        BorrowOrderBean bean,
                                        ApiException e);

        void getOrderDetailListener(int code,
                                    OrderDetailsBean bean,
                                    ApiException e);

        void getQRStringListener(int code, JSONObject bean, ApiException e);

        void giveBackListener(int code, OrderDetailsBean bean, ApiException e);
    }

    /**
     * Fetches one page of borrowing orders from getMyBorrowingBorrowingList; the response string
     * is parsed by GsonUtils into BorrowOrderBean, which holds pageSize, totalCount and
     * ordersList.
     */
    void getMyBorrowingList(Map<String , Object> map){
        apiService.getMyBorrowingBorrowingList(map)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        onBorrowBorrowingModelListener.getMyBorrowingListListener(0 , null , e);
                    }

                    @Override
                    public void success(String response) {
                        BorrowOrderBean bean = GsonUtils.parserJsonToObject(response , BorrowOrderBean.class);
                        onBorrowBorrowingModelListener.getMyBorrowingListListener(1 , bean , null);
                    }
                }));
    }

    /**
     * Loads one order's details through getOrderdetail and parses them into OrderDetailsBean, a
     * type shared with the share module.
     */
    void getOrderDetail(Map<String, Object> map) {
        apiService.getOrderdetail(map)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        onBorrowBorrowingModelListener.getOrderDetailListener(0 , null , e);
                    }

                    @Override
                    public void success(String response) {
                        OrderDetailsBean bean = GsonUtils.parserJsonToObject(response , OrderDetailsBean.class);
                        onBorrowBorrowingModelListener.getOrderDetailListener(1 , bean , null);
                    }
                }));
    }

    /**
     * Requests QR data through the setShareQR endpoint; the raw response is wrapped in an org.json
     * JSONObject rather than a bean, so the view reads whatever keys the server returns.
     */
    void getQRString(Map<String, Object> map) {
        apiService.setShareQR(map)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        onBorrowBorrowingModelListener.getQRStringListener(0 , null , e);
                    }

                    @Override
                    public void success(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            onBorrowBorrowingModelListener.getQRStringListener(1,  object, null);
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * Submits the return of an order through toReturn; the success body is not read, so the
     * listener only learns the outcome and gets a null bean on both paths.
     */
    void giveBack(Map<String, Object> map) {
        apiService.toReturn(map)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        onBorrowBorrowingModelListener.giveBackListener(0 , null , e);
                    }

                    @Override
                    public void success(String response) {
                        onBorrowBorrowingModelListener.giveBackListener(1, null, null);
                    }
                }));
    }
}
