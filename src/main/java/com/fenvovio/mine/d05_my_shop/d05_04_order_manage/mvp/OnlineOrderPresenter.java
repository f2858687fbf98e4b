/*
 * Connects the online-order fragment to OnlineOrderModel in both directions. The three request
 * methods pack their arguments into a parameter map and call the model. The three listener methods
 * forward each reply to the attached view, or show the error message. The list request adds the
 * shop id read from stored preferences, while the detail and confirmation requests send only the
 * order id.
 */
package com.fenvovio.mine.d05_my_shop.d05_04_order_manage.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.mine.d05_my_shop.d05_04_order_manage.bean.OnlineOrderBean;
import com.fenvovio.mine.d05_my_shop.d05_04_order_manage.bean.OnlineOrderDetailBean;
import com.fenvovio.mine.d05_my_shop.d05_04_order_manage.ui.OnlineOrderFragment;

import java.util.Map;
import java.util.WeakHashMap;

public class OnlineOrderPresenter extends BasePresenter<OnlineOrderFragment> implements OnlineOrderContract.OnlineOrderPresenter, OnlineOrderModel.OnOnlineOrderModelListener {

    private OnlineOrderModel onlineOrderModel;

    public OnlineOrderPresenter() {
        // The field is null on construction, so a model is always created here, with this
        // presenter as its listener.
        if (onlineOrderModel == null) {
            onlineOrderModel = new OnlineOrderModel(this);
        }
    }

    @Override
    public void getOnlineOrderListListener(int code, OnlineOrderBean onlineOrderBean, ApiException e) {
        // Replies are dropped when getIView() returns null, so no callback touches a missing view.
        if (null == getIView()) return;
        if (code == 1) {
            getIView().backOnlineOrders(onlineOrderBean);
        } else {
            getIView().showError(e.getMessage());
        }
    }

    @Override
    public void getOnlineOrdersDetailListener(int code, OnlineOrderDetailBean onlineOrderDetailBean, ApiException e) {
        if (null == getIView()) return;
        if (code == 1) {
            getIView().backOnlineOrdersDetail(onlineOrderDetailBean);
        } else {
            getIView().showError(e.getMessage());
        }
    }

    @Override
    public void admitDeliverGoodsListener(int code, ApiException e) {
        if (null == getIView()) return;
        if (code == 1) {
            // Confirmation carries no data, so the view only learns that it succeeded.
            getIView().backAdmitDeliverGoods();
        } else {
            getIView().showError(e.getMessage());
        }
    }

    @Override
    public void admitDeliverGoods(String orderId) {
        Map<String, Object> options = new WeakHashMap<>();
        options.put("orderId", orderId);
        onlineOrderModel.admitDeliverGoods(options);
    }

    @Override
    public void getOnlineOrders(int filterType, int page) {
        Map<String, Object> options = new WeakHashMap<>();
        options.put("shopId", SpUtils.get("shopId", ""));
        options.put("page", page);
        // The filterType and page values are passed through as given, without any check.
        options.put("filterType", filterType);
        onlineOrderModel.getOnlineOrders(options);
    }

    @Override
    public void getOnlineOrdersDetail(String orderId) {
        Map<String, Object> options = new WeakHashMap<>();
        options.put("orderId", orderId);
        onlineOrderModel.getOnlineOrdersDetail(options);
    }

}
