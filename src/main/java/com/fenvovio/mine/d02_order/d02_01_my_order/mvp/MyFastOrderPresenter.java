/*
 * Turns view requests into parameter maps for MyFastOrderModel and routes the model's callbacks
 * back to the attached MyFastOrderFragment. Each callback is dropped when no view is attached;
 * code 1 forwards the data, and any other code shows the exception message.
 */
package com.fenvovio.mine.d02_order.d02_01_my_order.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.mine.d02_order.d02_01_my_order.bean.MyFastOrderBean;
import com.fenvovio.mine.d02_order.d02_01_my_order.ui.MyFastOrderFragment;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 功能:我的 快速查看 Presenter
 */
public class MyFastOrderPresenter extends BasePresenter<MyFastOrderFragment> implements MyFastOrderContract.MyFastOrderPresenter, MyFastOrderModel.OnMyFastOrderModelListener {

    private MyFastOrderModel myFastOrderModel;

    public MyFastOrderPresenter() {
        // The field is always null at this point, so one model is created per presenter and
        // registers this presenter as its listener.
        if (myFastOrderModel == null) {
            myFastOrderModel = new MyFastOrderModel(this);
        }
    }

    @Override
    public void getLastDaySpeedOrders(int page) {
        Map<String, Object> params = new WeakHashMap<>();
        params.put("page", page);
        myFastOrderModel.getLastDaySpeedOrders(params);
    }

    @Override
    public void getLastDaySpeedOrdersListener(int modelStartCode, MyFastOrderBean result, ApiException e) {
        // A reply that arrives with no attached view is discarded, so no view method runs on it.
        if (getIView() == null) {
            return;
        }
        if (modelStartCode == 1) {
            getIView().backLastDaySpeedOrders(result);
        } else {
            getIView().showError(e.getMessage());
        }
    }

    @Override
    public void getNowSpeedOrders() {
        // The current load sends an empty parameter map.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        myFastOrderModel.getNowSpeedOrders(params);
    }

    @Override
    public void getNowSpeedOrdersListener(int modelStartCode, List<MyFastOrderBean.MyFastOrder> lastDayList, ApiException e) {
        if (getIView() == null) {
            return;
        }
        if (modelStartCode == 1) {
            getIView().backNowSpeedOrders(lastDayList);
        } else {
            getIView().showError(e.getMessage());
        }
    }
}
