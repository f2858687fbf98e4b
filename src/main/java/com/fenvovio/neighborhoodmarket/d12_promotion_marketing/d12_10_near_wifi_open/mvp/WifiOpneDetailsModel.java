/*
 * Sends the five WiFi red-packet requests through the apiService inherited from BaseModel and
 * reports each outcome to the one listener given at construction. Every method follows the same
 * path: the API call is composed with CommonTransformer and subscribed with a BaseObserver. That
 * observer's OnBaseCallback receives either the response as a string or an ApiException. Add and
 * delete forward that string unchanged, while the count, record and red-bag queries first parse it
 * with GsonUtils into a WifiCountBean or a list of beans. The params map is built by the caller
 * and passed through as is.
 */
package com.fenvovio.neighborhoodmarket.d12_promotion_marketing.d12_10_near_wifi_open.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodmarket.d12_promotion_marketing.d12_10_near_wifi_open.bean.RecordVoucherBean;
import com.fenvovio.neighborhoodmarket.d12_promotion_marketing.d12_10_near_wifi_open.bean.RedVoucherBean;
import com.fenvovio.neighborhoodmarket.d12_promotion_marketing.d12_10_near_wifi_open.bean.WifiCountBean;

import java.util.List;
import java.util.Map;

public class WifiOpneDetailsModel extends BaseModel {

    /**
     * One success and one failure callback per request. The presenter in this package implements
     * it.
     */
    interface WifiOpneDetailsModelListener {
        //添加
        void addSuccess(String bean);
        void addFailure(ApiException ex);
        //删除
        void delSuccess(String bean);
        void delFailure(ApiException ex);
        //wifi统计
        void getWifiCountSuccess(WifiCountBean bean);
        void getWifiCountFailure(ApiException ex);
        //领取红包记录
        void getWifiRecordSuccess(List<RecordVoucherBean> recordVoucherBeans);
        void getWifiRecordFailure(ApiException ex);
        //查询已添加的红包列表
        void getWifiRedBagSuccess(List<RedVoucherBean> redVoucherBeans);
        void getWifiRedBagFailure(ApiException ex);
    }
    /**
     * Set once in the constructor and called without a null check, so it must not be null.
     */
    private WifiOpneDetailsModelListener wifiOpneDetailsModelListener;
    public WifiOpneDetailsModel(WifiOpneDetailsModelListener wifiOpneDetailsModelListener) {
        this.wifiOpneDetailsModelListener =wifiOpneDetailsModelListener;
    }

    /**
     * On success the listener gets the raw response string, not a parsed bean.
     */
    public void addRedVoucher(Map<String, Object> params) {
        apiService.setWifiRedBag(params)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String msg) {
                      wifiOpneDetailsModelListener.addSuccess(msg);
                    }

                    @Override
                    public void error(ApiException e) {
                            // Failures reach the listener as the ApiException delivered by
                            // BaseObserver, without changes.
                            wifiOpneDetailsModelListener.addFailure(e);
                    }
                }));
    }
    public void delRedVoucher(Map<String, Object> params) {
        apiService.delWifiRedBag(params)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String msg) {
                        wifiOpneDetailsModelListener.delSuccess(msg);
                    }

                    @Override
                    public void error(ApiException e) {
                        wifiOpneDetailsModelListener.delFailure(e);
                    }
                }));
    }
    public void getWifiCount(Map<String, Object> params) {
        apiService.getWifiCount(params)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String msg) {
                        // The response string is parsed as one object into a WifiCountBean before
                        // it reaches the listener.
                        WifiCountBean cartBean = GsonUtils.parserJsonToObject(msg,WifiCountBean.class);
                        wifiOpneDetailsModelListener.getWifiCountSuccess(cartBean);
                    }

                    @Override
                    public void error(ApiException e) {
                        wifiOpneDetailsModelListener.getWifiCountFailure(e);
                    }
                }));
    }
    public void getWifiRecord(Map<String, Object> params) {
        apiService.getWifiRecord(params)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String msg) {
                        // The response string is parsed into a list of RecordVoucherBean before it
                        // reaches the listener.
                        List<RecordVoucherBean> recordVoucherBeans = GsonUtils.parserJsonToListObjects(msg,RecordVoucherBean.class);
                        wifiOpneDetailsModelListener.getWifiRecordSuccess(recordVoucherBeans);
                    }

                    @Override
                    public void error(ApiException e) {
                        wifiOpneDetailsModelListener.getWifiRecordFailure(e);
                    }
                }));
    }
    public void getWifiRedBag(Map<String, Object> params) {
        apiService.getWifiRedBag(params)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String msg) {
                        // The response string is parsed into a list of RedVoucherBean before it
                        // reaches the listener.
                        List<RedVoucherBean> redVoucherBeans = GsonUtils.parserJsonToListObjects(msg,RedVoucherBean.class);
                        wifiOpneDetailsModelListener.getWifiRedBagSuccess(redVoucherBeans);
                    }

                    @Override
                    public void error(ApiException e) {
                        wifiOpneDetailsModelListener.getWifiRedBagFailure(e);
                    }
                }));
    }
}
