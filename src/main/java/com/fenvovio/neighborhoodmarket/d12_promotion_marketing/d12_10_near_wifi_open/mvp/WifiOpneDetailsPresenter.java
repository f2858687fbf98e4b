/*
 * Connects WifiOpneDetailsActivity to WifiOpneDetailsModel. Each contract method turns its
 * arguments into a params map and starts the matching model request, and the model's callbacks
 * come back to this same object. The success callbacks and the add and delete failures forward
 * their result to the attached view. They return early when getIView() is null, so a response that
 * arrives with no view attached is dropped. Add and delete failures pass on only the exception
 * message.
 */
package com.fenvovio.neighborhoodmarket.d12_promotion_marketing.d12_10_near_wifi_open.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodmarket.d12_promotion_marketing.d12_10_near_wifi_open.bean.RecordVoucherBean;
import com.fenvovio.neighborhoodmarket.d12_promotion_marketing.d12_10_near_wifi_open.bean.RedVoucherBean;
import com.fenvovio.neighborhoodmarket.d12_promotion_marketing.d12_10_near_wifi_open.bean.WifiCountBean;
import com.fenvovio.neighborhoodmarket.d12_promotion_marketing.d12_10_near_wifi_open.ui.WifiOpneDetailsActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WifiOpneDetailsPresenter extends BasePresenter<WifiOpneDetailsActivity> implements WifiOpneDetailsContract.WifiOpneDetailsPresenter, WifiOpneDetailsModel.WifiOpneDetailsModelListener {
    private WifiOpneDetailsModel wifiOpneDetailsModel;

    /**
     * The model is created with this presenter as its listener, so each request issued here
     * answers through this class's callback methods.
     */
    public WifiOpneDetailsPresenter() {
        if (wifiOpneDetailsModel == null) {
            wifiOpneDetailsModel = new WifiOpneDetailsModel(this);
        }
    }

    @Override
    public void addRedVoucher(String shopId, int amount, int useMinMoney, String remarks) {
        // amount is stored as a String but useMinMoney as an Integer, e.g. 10 and 100 become "10"
        // and 100 in the map.
        Map params = new HashMap<String, Object>();
        params.put("shopId", shopId);
        params.put("amount", String.valueOf(amount));
        params.put("useMinMoney", useMinMoney);
        params.put("remarks", remarks);
        wifiOpneDetailsModel.addRedVoucher(params);
    }

    @Override
    public void addSuccess(String bean) {
        // Skipping when no view is attached avoids calling into a missing view when the response
        // arrives late.
        if (getIView() == null) {
            return;
        }
       getIView().showAddRedVoucher(bean);
    }

    @Override
    public void addFailure(ApiException ex) {
        if (getIView() == null) {
            return;
        }
        getIView().showAddError(ex.getMessage());
    }


    @Override
    public void delRedVoucher(String wifiRedBagId) {
        // The voucher's id alone identifies what to delete; no shop id is sent.
        Map params = new HashMap<String, Object>();
        params.put("wifiRedBagId", wifiRedBagId);
        wifiOpneDetailsModel.delRedVoucher(params);
    }

    @Override
    public void delSuccess(String bean) {
        if (getIView() == null) {
            return;
        }
        getIView().showDelRedVoucher(bean);
    }

    @Override
    public void delFailure(ApiException ex) {
        if (getIView() == null) {
            return;
        }
        getIView().showDelError(ex.getMessage());
    }

    @Override
    public void getWifiCount(String shopId) {
        Map params = new HashMap<String, Object>();
        params.put("shopId", shopId);
        wifiOpneDetailsModel.getWifiCount(params);
    }

    @Override
    public void getWifiCountSuccess(WifiCountBean bean) {
        if (getIView() == null) {
            return;
        }
        getIView().showWifiCount(bean);
    }

    @Override
    public void getWifiCountFailure(ApiException ex) {

    }

    @Override
    public void getWifiRecord(String shopId) {
        // The record query sends the same shopId-only map as the count and red-bag queries.
        Map params = new HashMap<String, Object>();
        params.put("shopId", shopId);
        wifiOpneDetailsModel.getWifiRecord(params);
    }

    @Override
    public void getWifiRecordSuccess(List<RecordVoucherBean> recordVoucherBeans) {
        if (getIView() == null) {
            return;
        }
        getIView().showWifiRecord(recordVoucherBeans);
    }

    @Override
    public void getWifiRecordFailure(ApiException ex) {

    }
    @Override
    public void getWifiRedBag(String shopId) {
        Map params = new HashMap<String, Object>();
        params.put("shopId", shopId);
        wifiOpneDetailsModel.getWifiRedBag(params);
    }

    @Override
    public void getWifiRedBagSuccess(List<RedVoucherBean> redVoucherBeans) {
        if (getIView() == null) {
            return;
        }
        getIView().showWifiRedBag(redVoucherBeans);
    }

    @Override
    public void getWifiRedBagFailure(ApiException ex) {

    }

}
