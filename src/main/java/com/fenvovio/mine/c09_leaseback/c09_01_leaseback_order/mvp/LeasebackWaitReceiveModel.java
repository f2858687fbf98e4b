/*
 * Sends the wait-receive screen's three requests (list, confirm and details) through apiService
 * with CommonTransformer applied, and reports each outcome to the listener given at construction.
 * Every callback passes a method code: on success it is 1, with the parsed bean and a null
 * exception; on failure it is 0, with a null bean and the ApiException. Response JSON is parsed
 * with GsonUtils into LeasebackOrderBean or OrderDetailsBean.
 */
package com.fenvovio.mine.c09_leaseback.c09_01_leaseback_order.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.mine.c09_leaseback.c09_01_leaseback_order.bean.LeasebackOrderBean;
import com.fenvovio.mine.c09_leaseback.c09_01_leaseback_order.bean.OrderDetailsBean;

import java.util.Map;

public class LeasebackWaitReceiveModel extends BaseModel {

    private static final String TAG = "LeasebackWaitReceiveModel";
    /**
     * Set once in the constructor; all three requests report to this same listener.
     */
    private OnLeasebackWaitReceiveModelListener onLeasebackWaitReceiveModelListener;

    /**
     * The Object parameter of confirmOrder is null in both outcomes, because the confirm response
     * body is not parsed.
     */
    interface OnLeasebackWaitReceiveModelListener {
        void getOrderListListener(int method, LeasebackOrderBean rentBackOrderBean, ApiException apiException);

        void confirmOrder(int method, Object o, ApiException apiException);

        void getOrderDetailsListener(int method, OrderDetailsBean bean, ApiException apiException);
    }

    LeasebackWaitReceiveModel(OnLeasebackWaitReceiveModelListener onLeasebackWaitReceiveModelListener) {
        this.onLeasebackWaitReceiveModelListener = onLeasebackWaitReceiveModelListener;
    }

    void getOrderList(Map<String, Object> params) {
        apiService.getMyRetGoodsList(params).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException e) {
                // Failures reach the listener with code 0 and the exception from BaseObserver,
                // which the presenter turns into its error message.
                onLeasebackWaitReceiveModelListener.getOrderListListener(0, null, e);
            }

            @Override
            public void success(String json) {
                LeasebackOrderBean bean = GsonUtils.parserJsonToObject(json, LeasebackOrderBean.class);
                onLeasebackWaitReceiveModelListener.getOrderListListener(1, bean, null);
            }
        }));
    }

    void confirmOrder(Map<String, Object> params) {
        apiService.affirmRetOrder(params).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException e) {
                onLeasebackWaitReceiveModelListener.confirmOrder(0, null, e);
            }

            @Override
            public void success(String json) {
                // Success carries no data: the json string is ignored, and the listener only
                // learns that the confirmation went through.
                onLeasebackWaitReceiveModelListener.confirmOrder(1, null, null);
            }
        }));
    }

    void getOrderDetails(Map<String, Object> params) {
        apiService.getRetOrderdetail(params).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException e) {
                onLeasebackWaitReceiveModelListener.getOrderDetailsListener(0, null, e);
            }

            @Override
            public void success(String json) {
                // Follows the same parse-and-forward pattern as the list request, with
                // OrderDetailsBean as the target type.
                OrderDetailsBean bean = GsonUtils.parserJsonToObject(json, OrderDetailsBean.class);
                onLeasebackWaitReceiveModelListener.getOrderDetailsListener(1, bean, null);
            }
        }));
    }
}
