/*
 * Turns the wait-pay leaseback fragment's requests into parameter maps for LeasebackWaitPayModel,
 * and routes the model's callbacks back to that fragment. Each request method builds a fresh map
 * and hands it to the model. The model answers through the listener methods below. A method code
 * of 1 passes the result to the matching back method, and any other code sends the exception
 * message to showError. Results are dropped when no view is attached.
 */
package com.fenvovio.mine.c09_leaseback.c09_01_leaseback_order.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.mine.c09_leaseback.c09_01_leaseback_order.bean.LeasebackOrderBean;
import com.fenvovio.mine.c09_leaseback.c09_01_leaseback_order.bean.OrderDetailsBean;
import com.fenvovio.mine.c09_leaseback.c09_01_leaseback_order.ui.LeasebackWaitPayFragment;

import java.util.Map;
import java.util.WeakHashMap;

public class LeasebackWaitPayPresenter extends BasePresenter<LeasebackWaitPayFragment> implements LeasebackWaitPayContract.BorrowWaitPayPresenter, LeasebackWaitPayModel.OnLeasebackWaitPayModelListener {

    private LeasebackWaitPayModel leasebackWaitPayModel;

    /**
     * The model keeps this presenter as its listener, so every response it produces comes back
     * into the callback methods of this class.
     */
    public LeasebackWaitPayPresenter() {
        if (leasebackWaitPayModel == null) {
            leasebackWaitPayModel = new LeasebackWaitPayModel(this);
        }
    }
    @Override
    public void getOrderList(int page) {
        Map<String, Object> params = new WeakHashMap<>();
        // Lists are requested with orderState 1, and cancelOrder sends the same value alongside
        // the order id.
        params.put("orderState", 1);
        params.put("page", page);
        leasebackWaitPayModel.getMyBorrowingList(params);
    }

    @Override
    public void cancelOrder(String orderId) {
        Map<String, Object> params = new WeakHashMap<>();
        params.put("orderId", orderId);
        params.put("orderState", 1);
        leasebackWaitPayModel.cancelOrder(params);
    }

    @Override
    public void getOrderDetails(String orderId) {
        Map<String, Object> params = new WeakHashMap<>();
        params.put("orderId", orderId);
        leasebackWaitPayModel.getOrderDetails(params);
    }

    @Override
    public void getOrderDetailsListener(int method, OrderDetailsBean bean, ApiException apiException) {
        // A response that arrives after the fragment has detached finds no view and is ignored
        // instead of touching it.
        if (getIView() == null) {
            return;
        }
        if (method == 1) {
            getIView().backOrderDetails(bean);
        } else {
            getIView().showError(apiException.getMessage());
        }
    }

    @Override
    public void getMyBorrowingListListener(int method, LeasebackOrderBean bean, ApiException apiException) {
        if (getIView() == null) {
            return;
        }
        if (method == 1) {
            getIView().backOrderList(bean);
        } else {
            getIView().showError(apiException.getMessage());
        }
    }

    @Override
    public void cancelOrder(int method, ApiException apiException) {
        if (getIView() == null) {
            return;
        }
        if (method == 1) {
            getIView().backCancelOrder();
        } else {
            getIView().showError(apiException.getMessage());
        }
    }
}
