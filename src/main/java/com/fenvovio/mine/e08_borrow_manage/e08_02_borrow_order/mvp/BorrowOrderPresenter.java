/*
 * Turns the view's order actions into request maps for BorrowOrderModel and routes the model's
 * results back to the BorrowOrderActivity view. Each action method builds a new map keyed by the
 * server's parameter names and hands it to the model. The model later calls the matching listener
 * method here. That method forwards the bean to the view on status 1 and otherwise passes the
 * exception's message to showError. No action waits for its result, so several requests can be
 * outstanding at once.
 */
package com.fenvovio.mine.e08_borrow_manage.e08_02_borrow_order.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.mine.e08_borrow_manage.e08_02_borrow_order.bean.BorrowOrderBean;
import com.fenvovio.mine.e08_borrow_manage.e08_02_borrow_order.bean.InformOrderBean;
import com.fenvovio.mine.e08_borrow_manage.e08_02_borrow_order.bean.OrderDetailsBean;
import com.fenvovio.mine.e08_borrow_manage.e08_02_borrow_order.ui.BorrowOrderActivity;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 借机订单 Presenter
 */
public class BorrowOrderPresenter extends BasePresenter<BorrowOrderActivity>
        implements BorrowOrderContract.BorrowWaitPayPresenter, BorrowOrderModel.OnBorrowWaitPayModelListener {

    private BorrowOrderModel borrowWaitPayModel;

    /**
     * Registers this presenter as the model's listener, so every response comes back through the
     * callback methods below.
     */
    public BorrowOrderPresenter() {
        if (borrowWaitPayModel == null) {
            borrowWaitPayModel = new BorrowOrderModel(this);
        }
    }

    @Override
    public void cancelOrder(String orderId) {
        // A new map is built per call and handed straight to the model, so requests share no
        // parameter state.
        Map<String, Object> map = new WeakHashMap<>();
        map.put("orderId", orderId);
        // Cancellation always sends orderState 1, matching the parameters documented on
        // BorrowOrderModel.cancelOrder.
        map.put("orderState", 1);
        borrowWaitPayModel.cancelOrder(map);
    }

    @Override
    public void returnBorrowOrder(String orderId) {
        Map<String, Object> map = new WeakHashMap<>();
        map.put("orderId", orderId);
        borrowWaitPayModel.returnBorrowOrder(map);
    }

    @Override
    public void informBorrowOrder(String orderId) {
        Map<String, Object> map = new WeakHashMap<>();
        map.put("orderId", orderId);
        borrowWaitPayModel.informBorrowOrder(map);
    }

    @Override
    public void warnBorrowOrder(String orderId) {
        Map<String, Object> map = new WeakHashMap<>();
        map.put("orderId", orderId);
        borrowWaitPayModel.warnBorrowOrder(map);
    }

    @Override
    public void getMyBorrowingList(int page) {
        Map<String, Object> map = new WeakHashMap<>();
        // The list query also fixes orderState at 1. Only page comes from the caller, so this
        // method cannot request another state.
        map.put("orderState", 1);
        map.put("page", page);
        borrowWaitPayModel.getMyBorrowingList(map);
    }

    @Override
    public void getOrderDetails(String orderId) {
        Map<String, Object> map = new WeakHashMap<>();
        map.put("orderId", orderId);
        borrowWaitPayModel.getOrderDetail(map);
    }

    //-------------------------------------Model回调---------------------------------------------------------

    @Override
    public void cancelOrderListener(int status, ApiException exception) {
        // When getIView() returns null, the result is discarded and no view method is called. The
        // same guard opens every callback below.
        if (getIView() == null) {
            return;
        }
        if (status == 1) {
            getIView().cancelOrderBack();
        } else {
            // Any status other than 1 takes this branch. The model passes the ApiException only
            // with status 0, and its message is what showError receives.
            getIView().showError(exception.getMessage());
        }
    }

    @Override
    public void returnBorrowOrderListener(int status, Object o, ApiException exception) {
        if (getIView() == null) {
            return;
        }
        if (status == 1) {
            getIView().returnBorrowOrderBack();
        } else {
            getIView().showError(exception.getMessage());
        }
    }

    @Override
    public void informBorrowOrderListener(int status, InformOrderBean bean, ApiException exception) {
        if (getIView() == null) {
            return;
        }
        if (status == 1) {
            getIView().informBorrowOrderBack(bean);
        } else {
            getIView().showError(exception.getMessage());
        }
    }

    @Override
    public void warnBorrowOrderListener(int status, Object bean, ApiException exception) {
        if (getIView() == null) {
            return;
        }
        if (status == 1) {
            getIView().warnBorrowOrderBack();
        } else {
            getIView().showError(exception.getMessage());
        }
    }

    @Override
    public void getMyBorrowingListListener(int status, BorrowOrderBean bean, ApiException exception) {
        if (getIView() == null) {
            return;
        }
        if (status == 1) {
            getIView().getMyBorrowingListBack(bean);
        } else {
            getIView().showError(exception.getMessage());
        }
    }

    @Override
    public void getOrderDetailListener(int status, OrderDetailsBean bean, ApiException exception) {
        if (getIView() == null) {
            return;
        }
        if (status == 1) {
            getIView().backOrderDetails(bean);
        } else {
            getIView().showError(exception.getMessage());
        }
    }
}
