/*
 * Builds the parameter map for each online-order action, hands it to MyOnlineOrderModel, and
 * routes the model's callbacks to the attached MyOnlineOrderFragment. Every request carries the
 * shopId read from SpUtils, falling back to an empty string when none is stored. Each callback is
 * ignored when no view is attached, forwards data on code 1, and otherwise shows the exception
 * message.
 */
package com.fenvovio.mine.d02_order.d02_01_my_order.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.mine.d02_order.d02_01_my_order.bean.MyOnlineOrderBean;
import com.fenvovio.mine.d02_order.d02_01_my_order.bean.MyOnlineOrderDetailBean;
import com.fenvovio.mine.d02_order.d02_01_my_order.ui.MyOnlineOrderFragment;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 功能:我的线上订单 Presenter
 */
public class MyOnlineOrderPresenter extends BasePresenter<MyOnlineOrderFragment> implements MyOnlineOrderContract.MyOnlineOrderPresenter, MyOnlineOrderModel.OnMyOnlineOrderModelListener {

    private MyOnlineOrderModel myOnlineOrderModel;

    public MyOnlineOrderPresenter() {
        // The field is null on construction, so this check always passes and one model is bound to
        // this presenter as its listener.
        if (myOnlineOrderModel == null) {
            myOnlineOrderModel = new MyOnlineOrderModel(this);
        }
    }


    @Override
    public void getMyOrders(int filterType, int page) {
        Map<String, Object> params = new WeakHashMap<>();
        // The shop id is read through SpUtils on every call, not held in a field, so a changed
        // stored value applies to the next request.
        params.put("shopId", SpUtils.get("shopId", ""));
        params.put("page", page);
        params.put("filterType", filterType);//过滤状态
        myOnlineOrderModel.getMyOrders(params);
    }

    @Override
    public void getMyOrdersListener(int modelStartCode, MyOnlineOrderBean result, ApiException e) {
        if (getIView() == null) {
            return;
        }
        if (modelStartCode == 1) {
            getIView().backMyOrders(result);
        } else {
            // Reached for code 0; e is the ApiException the model passed with that code.
            getIView().showError(e.getMessage());
        }
    }

    @Override
    public void getMyOrderDetail(String orderId) {
        Map<String, Object> params = new WeakHashMap<>();
        params.put("shopId", SpUtils.get("shopId", ""));
        // orderId is passed as given; a null orderId goes into the map as a null value.
        params.put("orderId", orderId);
        myOnlineOrderModel.getMyOrderDetail(params);
    }

    @Override
    public void getMyOrderDetailListener(int modelStartCode, MyOnlineOrderDetailBean data, ApiException e) {
        if (getIView() == null) {
            return;
        }
        if (modelStartCode == 1) {
            getIView().backMyOrderDetail(data);
        } else {
            getIView().showError(e.getMessage());
        }
    }

    @Override
    public void validateGoods(String orderId, int isSpecialGoods) {
        Map<String, Object> params = new WeakHashMap<>();
        params.put("shopId", SpUtils.get("shopId", ""));
        params.put("orderId", orderId);
        // The same three keys (shopId, orderId, isSpecialGoods) are sent for validation and for
        // cancellation; only the model call differs.
        params.put("isSpecialGoods", isSpecialGoods);
        myOnlineOrderModel.validateGoods(params);
    }

    @Override
    public void validateGoodsListener(int modelStartCode, Object data, ApiException e) {
        if (getIView() == null) {
            return;
        }
        if (modelStartCode == 1) {
            // Validation success carries no data, so the view is only told that it finished.
            getIView().backValidateGoods();
        } else {
            getIView().showError(e.getMessage());
        }
    }

    @Override
    public void cancelOrder(String orderId, int isSpecialGoods) {
        Map<String, Object> params = new WeakHashMap<>();
        params.put("shopId", SpUtils.get("shopId", ""));
        params.put("orderId", orderId);
        params.put("isSpecialGoods", isSpecialGoods);
        myOnlineOrderModel.cancelOrder(params);
    }

    @Override
    public void cancelOrderListener(int modelStartCode, Object data, ApiException e) {
        if (getIView() == null) {
            return;
        }
        if (modelStartCode == 1) {
            getIView().backCancelOrder();
        } else {
            getIView().showError(e.getMessage());
        }
    }
}
