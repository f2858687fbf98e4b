/*
 * Drives the borrowed-orders screen that lists requests still awaiting approval. Each view-facing
 * method packs its arguments into a query map and hands it to a BorrowWaitPassModel. The model
 * reports back through the matching listener method, which forwards the result to the
 * BorrowingWaitPassFragment or shows the exception's message. Every listener first returns when
 * getIView() yields null, so a reply that arrives with no view attached is dropped.
 */
package com.fenvovio.mine.e08_borrow_manage.e08_01_borrow_manage.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.mine.e07_share.e07_01_my_share.bean.OrderDetailsBean;
import com.fenvovio.mine.e08_borrow_manage.e08_01_borrow_manage.bean.BorrowOrderBean;
import com.fenvovio.mine.e08_borrow_manage.e08_01_borrow_manage.ui.BorrowingWaitPassFragment;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 我借入的订单的 待通过申请 的界面的P
 */

public class BorrowWaitPassPresenter extends BasePresenter<BorrowingWaitPassFragment> implements BorrowWaitPassContract.BorrowWaitPassPresenter, BorrowWaitPassModel.OnBorrowWaitPassModelListener {


    private BorrowWaitPassModel borrowWaitPassModel;

    /**
     * The field starts out null, so each presenter builds its own model and registers itself as
     * that model's listener.
     */
    public BorrowWaitPassPresenter() {
        if (borrowWaitPassModel == null) {
            borrowWaitPassModel = new BorrowWaitPassModel(this);
        }
    }

    @Override
    public void cancelOrder(String orderId) {
        // Sends the same orderState value, 2, that getMyBorrowingList uses to filter this screen's
        // list.
        Map<String, Object> queryFields = new WeakHashMap<>();
        queryFields.put("orderId", orderId);
        queryFields.put("orderState", 2);
        borrowWaitPassModel.cancelOrder(queryFields);
    }

    @Override
    public void cancelOrder(int code, Object result, ApiException exception) {
        if (getIView() == null) {
            return;
        }

        // A code of 1 marks success; any other code is treated as failure and reads its message
        // from the exception the model passed.
        if (code == 1) {
            getIView().backCancelOrder();
        } else {
            getIView().showError(exception.getMessage());
        }
    }

    @Override
    public void getMyBorrowingList(int page) {
        Map<String, Object> data = new WeakHashMap<>();
        data.put("orderState", 2);
        data.put("page", page);
        borrowWaitPassModel.getMyBorrowingList(data);
    }

    @Override
    public void getMyBorrowingListListener(int code, BorrowOrderBean result, ApiException exception) {
        if (getIView() == null) {
            return;
        }

        if (code == 1) {
            getIView().backGetMyBorrowingList(result);
        } else {
            getIView().showError(exception.getMessage());
        }
    }

    @Override
    public void getOrderDetails(String orderID) {
        Map<String, Object> data = new WeakHashMap<>();
        data.put("orderId", orderID);
        borrowWaitPassModel.getOrderDetail(data);
    }

    @Override
    public void getOrderDetailListener(int code, OrderDetailsBean result, ApiException exception) {
        if (getIView() == null) {
            return;
        }
        if (code == 1) {
            getIView().backOrderDetails(result);

        } else {
            getIView().showError(exception.getMessage());

        }
    }
}
