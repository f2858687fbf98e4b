/*
 * Turns customer-details view requests into parameter maps for CustomerDetailsModel and routes the
 * model's callbacks back to the attached CustomerDetailsActivity. The three census requests send
 * buyerId plus the shopId read from SpUtils, with an empty-string default. updateRemark sends
 * buyerId and newNickName only. Each callback returns early when no view is attached, then passes
 * status-1 data to the matching back method or the exception message to showError.
 */
package com.fenvovio.mine.d05_my_shop.d05_05_customer_details.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.mine.d05_my_shop.d05_05_customer_details.bean.CensusOrderBean;
import com.fenvovio.mine.d05_my_shop.d05_05_customer_details.bean.CensusWeekOrderBean;
import com.fenvovio.mine.d05_my_shop.d05_05_customer_details.bean.ConsumeCensusBean;
import com.fenvovio.mine.d05_my_shop.d05_05_customer_details.ui.CustomerDetailsActivity;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class CustomerDetailsPresenter extends BasePresenter<CustomerDetailsActivity> implements CustomerDetailsContract.CustomerDetailsPresenter, CustomerDetailsModel.OnCustomerDetailsModelListener {

    private CustomerDetailsModel customerDetailsModel;

    public CustomerDetailsPresenter() {
        // The field is always null at this point, so a model is created with this presenter as its
        // listener.
        if (customerDetailsModel == null) {
            customerDetailsModel = new CustomerDetailsModel(this);
        }
    }


    /**
     * 订单统计
     */
    @Override
    public void censusOrder(String buyerId) {
        Map<String, Object> map = new WeakHashMap<>();
        map.put("buyerId", buyerId);
        // Falls back to "" when no shopId is stored, so the request still carries the key.
        map.put("shopId", SpUtils.get("shopId", ""));
        customerDetailsModel.censusOrder(map);
    }

    @Override
    public void censusOrderListener(int status, CensusOrderBean censusOrderBean, ApiException exception) {
        // A response can arrive after the view is gone; returning here avoids touching a missing
        // view.
        if (getIView() == null) {
            return;
        }
        if (status == 1) {
            getIView().backCensusOrder(censusOrderBean);
        } else {
            // Status 0 always arrives with the exception set by the model's error path, so
            // getMessage has an object to read.
            getIView().showError(exception.getMessage());
        }
    }

    /**
     * 近一周消费情况
     */
    @Override
    public void censusWeekOrder(String buyerId) {
        Map<String, Object> map = new WeakHashMap<>();
        map.put("buyerId", buyerId);
        map.put("shopId", SpUtils.get("shopId", ""));
        customerDetailsModel.censusWeekOrder(map);
    }

    @Override
    public void censusWeekOrderListener(int status, CensusWeekOrderBean censusWeekOrderBean, ApiException exception) {
        if (getIView() == null) {
            return;
        }

        if (status == 1) {
            getIView().backCensusWeekOrder(censusWeekOrderBean);
        } else {
            getIView().showError(exception.getMessage());
        }
    }


    /**
     * 消费习惯
     */
    @Override
    public void consumeCensus(String buyerId) {
        Map<String, Object> map = new WeakHashMap<>();
        map.put("buyerId", buyerId);
        map.put("shopId", SpUtils.get("shopId", ""));
        customerDetailsModel.consumeCensus(map);
    }

    @Override
    public void consumeCensusListener(int status, List<ConsumeCensusBean> consumeCensusBeans, ApiException exception) {
        if (getIView() == null) {
            return;
        }

        if (status == 1) {
            getIView().backConsumeCensus(consumeCensusBeans);
        } else {
            getIView().showError(exception.getMessage());
        }
    }


    /**
     * 修改备注
     */
    @Override
    public void updateRemark(String buyerId, String newNickName) {
        Map<String, Object> map = new WeakHashMap<>();
        map.put("buyerId", buyerId);
        // Unlike the census requests, no shopId is added here.
        map.put("newNickName", newNickName);
        customerDetailsModel.updateRemark(map);
    }

    @Override
    public void updateRemarkListener(int status, ApiException exception) {
        if (getIView() == null) {
            return;
        }
        if (status == 1) {
            getIView().backUpdateRemark();
        } else {
            getIView().showError(exception.getMessage());
        }
    }


}
