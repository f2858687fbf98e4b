/*
 * Turns the view's requests into parameter maps, passes them to a PublicityModel it owns, and
 * routes the model's callbacks back to the attached view. Three requests send the shopId read
 * through SpUtils; the banner request sends the carousel type instead. Each callback first checks
 * that a view is still attached, then either passes the data to the matching back* method or shows
 * the exception's message.
 */
package com.fenvovio.mine.d12_publicity.d12_01_publicity.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.binner.BannerBean;
import com.fenvovio.mine.d12_publicity.d12_01_publicity.bean.AdDataBean;
import com.fenvovio.mine.d12_publicity.d12_01_publicity.ui.PublicityActivity;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONObject;

public class PublicityPresenter extends BasePresenter<PublicityActivity> implements PublicityContract.PublicityPresenter, PublicityModel.OnPublicityModelListener {

    private PublicityModel publicityModel;

    /**
     * Builds the model with this presenter as its listener, so the four *Listener methods below
     * receive every result it reports.
     */
    public PublicityPresenter() {
        if (publicityModel == null) {
            publicityModel = new PublicityModel(this);
        }
    }


    @Override
    public void getAdData() {
        Map<String, Object> params = new WeakHashMap<>();

        // shopId is read through SpUtils, with an empty string passed as the fallback argument.
        params.put("shopId", SpUtils.get("shopId", ""));

        publicityModel.getAdData(params);
    }

    @Override
    public void getAdDataListener(int code, AdDataBean adDataBean, ApiException e) {
        //为了防止Activity被回收不为null出现异常
        if (getIView() == null) {
            return;
        }
        // Code 1 means success. Any other code comes with a non-null ApiException from the model,
        // and its message is shown instead.
        if (code == 1) {
            getIView().backAdData(adDataBean);
        } else {
            getIView().showError(e.getMessage());
        }
    }

    @Override
    public void getBannerList(int carouselType) {
        Map<String, Object> params = new WeakHashMap<>();

        // The key is sent exactly as spelled here, "carouesType"; changing it changes the request
        // the server receives.
        params.put("carouesType", carouselType);

        publicityModel.getBannerList(params);
    }

    @Override
    public void getBannerListener(int code, List<BannerBean> bannerBeanList, ApiException e) {
        //为了防止Activity被回收不为null出现异常
        if (getIView() == null) {
            return;
        }
        if (code == 1) {
            getIView().backBannerList(bannerBeanList);
        } else {
            getIView().showError(e.getMessage());
        }
    }

    @Override
    public void getWifiData() {
        Map<String, Object> params = new WeakHashMap<>();

        // Same shopId lookup as the advertising request; only the model endpoint differs.
        params.put("shopId", SpUtils.get("shopId", ""));

        publicityModel.getWifiData(params);
    }

    @Override
    public void getWifiDataListener(int code, AdDataBean adDataBean, ApiException e) {
        //为了防止Activity被回收不为null出现异常
        if (getIView() == null) {
            return;
        }
        if (code == 1) {
            getIView().backWifiData(adDataBean);
        } else {
            getIView().showError(e.getMessage());
        }
    }

    @Override
    public void getWifiState() {
        Map<String, Object> params = new WeakHashMap<>();

        // The state request is keyed by shopId as well; its reply decides which WiFi page opens.
        params.put("shopId", SpUtils.get("shopId", ""));

        publicityModel.getWifiState(params);
    }

    @Override
    public void getWifiStateListener(int code, JSONObject jsonObject, ApiException e) {
        // With no view attached, the state result is dropped and no navigation happens.
        if (getIView() == null) {
            return;
        }
        if (code == 1) {
            getIView().backWifiState(jsonObject);
        } else {
            getIView().showError(e.getMessage());
        }
    }
}
