/*
 * Drives the wait-receive leaseback fragment. It builds parameter maps for
 * LeasebackWaitReceiveModel, which calls back into this presenter, and then forwards each result
 * to the attached fragment. The list is fetched by page with orderState 3, while confirmations and
 * details are fetched by order id alone. On code 1 the matching back method of the view gets the
 * data; otherwise showError gets the exception message.
 */
package com.fenvovio.mine.c09_leaseback.c09_01_leaseback_order.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.mine.c09_leaseback.c09_01_leaseback_order.bean.LeasebackOrderBean;
import com.fenvovio.mine.c09_leaseback.c09_01_leaseback_order.bean.OrderDetailsBean;
import com.fenvovio.mine.c09_leaseback.c09_01_leaseback_order.ui.LeasebackWaitReceiveFragment;

import java.util.Map;
import java.util.WeakHashMap;

public class LeasebackWaitReceivePresenter extends BasePresenter<LeasebackWaitReceiveFragment> implements LeasebackWaitReceiveContract.LeasebackWaitReceivePresenter, LeasebackWaitReceiveModel.OnLeasebackWaitReceiveModelListener {

    private LeasebackWaitReceiveModel leasebackWaitReceiveModel;

    public LeasebackWaitReceivePresenter() {
        if (leasebackWaitReceiveModel == null) {
            // Passing this as the listener is what ties the model's callbacks to the methods at
            // the end of the class.
            leasebackWaitReceiveModel = new LeasebackWaitReceiveModel(this);
        }
    }

    @Override
    public void getOrderList(int page) {
        Map<String, Object> params = new WeakHashMap<>();
        // Only the list request carries an orderState; confirm and details are keyed by orderId
        // alone.
        params.put("orderState", 3);
        params.put("page", page);
        leasebackWaitReceiveModel.getOrderList(params);
    }

    @Override
    public void confirmOrder(String orderId) {
        Map<String, Object> params = new WeakHashMap<>();
        params.put("orderId", orderId);
        leasebackWaitReceiveModel.confirmOrder(params);
    }

    @Override
    public void getOrderDetails(String orderId) {
        Map<String, Object> params = new WeakHashMap<>();
        params.put("orderId", orderId);
        leasebackWaitReceiveModel.getOrderDetails(params);
    }

    @Override
    public void getOrderDetailsListener(int method, OrderDetailsBean bean, ApiException apiException) {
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
    public void getOrderListListener(int method, LeasebackOrderBean rentBackOrderBean, ApiException apiException) {
        if (getIView() == null) {
            return;
        }
        if (method == 1) {
            getIView().backOrderList(rentBackOrderBean);
        } else {
            getIView().showError(apiException.getMessage());
        }
    }

    @Override
    public void confirmOrder(int method, Object o, ApiException apiException) {
        // The Object argument is ignored; a successful confirmation only tells the view to react
        // through backConfirmOrder.
        if (getIView() == null) {
            return;
        }
        if (method == 1) {
            getIView().backConfirmOrder();
        } else {
            getIView().showError(apiException.getMessage());
        }
    }
}
