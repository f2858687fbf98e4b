/*
 * Connects LeasebackHistoryFragment to LeasebackHistoryModel: the fragment's requests become query
 * maps sent to the model, and the model's callbacks come back here to be forwarded to the
 * fragment. Results that arrive after getIView() returns null are dropped. A failure shows the
 * exception's message through the view's showError.
 */
package com.fenvovio.mine.c09_leaseback.c09_01_leaseback_order.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.mine.c09_leaseback.c09_01_leaseback_order.bean.LeasebackOrderBean;
import com.fenvovio.mine.c09_leaseback.c09_01_leaseback_order.bean.OrderDetailsBean;
import com.fenvovio.mine.c09_leaseback.c09_01_leaseback_order.ui.LeasebackHistoryFragment;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * <p>描述： 方便归还历史当前订单界面<p>
 */
public class LeasebackHistoryPresenter extends BasePresenter<LeasebackHistoryFragment> implements LeasebackHistoryContract.LeasebackHistoryPresenter, LeasebackHistoryModel.OnLeasebackHistoryModelListener {
    private LeasebackHistoryModel leasebackHistoryModel;

    public LeasebackHistoryPresenter() {
        // Each presenter builds its own model and registers itself as that model's listener.
        if (leasebackHistoryModel == null) {
            leasebackHistoryModel = new LeasebackHistoryModel(this);
        }
    }

    /**
     * 获取我的方便归还列表
     */
    @Override
    public void getOrderList(int page, int orderState) {
        // For page 2 and state 1 the map holds orderState=1 and page=2.
        Map<String, Object> queryMap = new WeakHashMap<>();
        queryMap.put("orderState", orderState);
        queryMap.put("page", page);
        leasebackHistoryModel.getOrderList(queryMap);
    }

    @Override
    public void getOrderListListener(int status, LeasebackOrderBean data, ApiException e) {
        if (getIView() == null) {
            return;
        }
        if (status == 1) {
            getIView().backOrderList(data);
        } else {
            // On status 0 the model always supplies e, so its message is available here.
            getIView().showError(e.getMessage());
        }
    }

    /**
     * 方便归还商品过程-订单详情
     */
    @Override
    public void getOrderDetails(String orderId) {
        Map<String, Object> queryMap = new WeakHashMap<>();
        queryMap.put("orderId", orderId);
        leasebackHistoryModel.getOrderDetails(queryMap);
    }

    @Override
    public void getOrderDetailsListener(int status, OrderDetailsBean data, ApiException e) {
        if (getIView() == null) {
            return;
        }
        if (status == 1) {
            getIView().backOrderDetails(data);
        } else {
            getIView().showError(e.getMessage());
        }
    }
}
