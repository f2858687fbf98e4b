/*
 * Drives the borrowed-orders screen for orders awaiting payment. Each request method builds a
 * query map and passes it to its BorrowWaitPayModel. The model's callbacks land in the listener
 * methods here, which forward results to the BorrowingWaitPayFragment or show the error text.
 * Every callback first returns when getIView() is null, so a reply arriving with no view attached
 * is dropped.
 */
package com.fenvovio.mine.e08_borrow_manage.e08_01_borrow_manage.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.mine.e07_share.e07_01_my_share.bean.OrderDetailsBean;
import com.fenvovio.mine.e08_borrow_manage.e08_01_borrow_manage.bean.BorrowOrderBean;
import com.fenvovio.mine.e08_borrow_manage.e08_01_borrow_manage.ui.BorrowingWaitPayFragment;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 我借入的订单的 待支付 界面的 Presenter
 */

public class BorrowWaitPayPresenter extends BasePresenter<BorrowingWaitPayFragment> implements BorrowWaitPayContract.BorrowWaitPayPresenter, BorrowWaitPayModel.OnBorrowWaitPayModelListener {


    private BorrowWaitPayModel borrowWaitPayModel;

    /**
     * The null check always passes on a new object, so each presenter owns one model with itself
     * as listener.
     */
    public BorrowWaitPayPresenter() {
        if (borrowWaitPayModel == null) {
            borrowWaitPayModel = new BorrowWaitPayModel(this);
        }
    }

    @Override
    public void cancelWaitPayOrder(String orderId) {
        Map<String, Object> queryFields = new WeakHashMap<>();
        queryFields.put("orderId", orderId);
        // orderState 1 matches the value getMyBorrowingList filters by, tying the cancel to this
        // screen's list.
        queryFields.put("orderState", 1);
        borrowWaitPayModel.cancelWaitPayOrder(queryFields);
    }

    @Override
    public void cancelWaitPayOrder(int code, ApiException exception) {
        if (getIView() == null) {
            return;
        }

        // Only code 1 counts as success; the failure branch reads the message from the exception
        // the model passed.
        if (code == 1) {
            getIView().cancelWaitPayOrderBack();
        } else {
            getIView().showError(exception.getMessage());
        }
    }

    @Override
    public void getMyBorrowingList(int page) {
        Map<String, Object> data = new WeakHashMap<>();
        // The page number is passed through unchanged; the model sends the map as given.
        data.put("orderState", 1);
        data.put("page", page);
        borrowWaitPayModel.getMyBorrowingList(data);
    }

    @Override
    public void getMyBorrowingListListener(int code, BorrowOrderBean result, ApiException exception) {
        if (getIView() == null) {
            return;
        }

        if (code == 1) {
            getIView().getMyBorrowingListBack(result);
        } else {
            getIView().showError(exception.getMessage());
        }
    }

    @Override
    public void getOrderDetails(String orderID) {
        Map<String, Object> data = new WeakHashMap<>();
        data.put("orderId", orderID);
        borrowWaitPayModel.getOrderDetail(data);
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
