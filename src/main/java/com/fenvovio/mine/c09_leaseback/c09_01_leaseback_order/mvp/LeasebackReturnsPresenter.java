/*
 * Links LeasebackReturnsFragment with LeasebackReturnsModel: the fragment's calls are turned into
 * query maps for the model, and the model's callbacks return here and are forwarded to the
 * fragment. Callbacks that arrive once getIView() is null are ignored. Failures show the
 * exception's message via the view's showError.
 */
package com.fenvovio.mine.c09_leaseback.c09_01_leaseback_order.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.mine.c09_leaseback.c09_01_leaseback_order.bean.LeasebackOrderBean;
import com.fenvovio.mine.c09_leaseback.c09_01_leaseback_order.bean.OrderDetailsBean;
import com.fenvovio.mine.c09_leaseback.c09_01_leaseback_order.ui.LeasebackReturnsFragment;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * <p>描述： 方便归还历史已还 界面<p>
 */
public class LeasebackReturnsPresenter extends BasePresenter<LeasebackReturnsFragment> implements LeasebackReturnsContract.LeasebackReturnsPresenter, LeasebackReturnsModel.OnLeasebackReturnsModelListener {
    private LeasebackReturnsModel leasebackReturnsModel;

    public LeasebackReturnsPresenter() {
        // Each presenter creates its own model and passes itself as that model's listener.
        if (leasebackReturnsModel == null) {
            leasebackReturnsModel = new LeasebackReturnsModel(this);
        }
    }

    /**
     * 获取我的方便归还列表
     */
    @Override
    public void getOrderList(int page) {
        Map<String, Object> queryMap = new WeakHashMap<>();
        // The state filter is fixed at 0 here, so only the page changes between calls: page 3
        // sends orderState=0 and page=3.
        queryMap.put("orderState", 0);
        queryMap.put("page", page);
        leasebackReturnsModel.getOrderList(queryMap);
    }

    @Override
    public void getOrderListListener(int status, LeasebackOrderBean data, ApiException e) {
        if (getIView() == null) {
            return;
        }
        if (status == 1) {
            getIView().backOrderList(data);
        } else {
            // Status 0 always comes with a non-null e from the model, so its message can be read
            // here.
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
        leasebackReturnsModel.getOrderDetails(queryMap);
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
