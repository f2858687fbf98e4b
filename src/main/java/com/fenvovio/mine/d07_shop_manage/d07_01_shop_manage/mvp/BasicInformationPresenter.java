/*
 * Connects the basic-information fragment to BasicInformationModel. Each request method adds the
 * shopId read from SpUtils, defaulting to an empty string, and hands the parameters to the model.
 * Each listener callback first returns if the view is gone, then routes type 1 results to the
 * view's back methods and other results to showError with the exception's message.
 */
package com.fenvovio.mine.d07_shop_manage.d07_01_shop_manage.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.mine.d07_shop_manage.d07_01_shop_manage.bean.ShopInfoBean;
import com.fenvovio.mine.d07_shop_manage.d07_01_shop_manage.bean.ShopTypeBean;
import com.fenvovio.mine.d07_shop_manage.d07_01_shop_manage.ui.BasicInformationFragment;

import java.util.Map;
import java.util.WeakHashMap;

public class BasicInformationPresenter extends BasePresenter<BasicInformationFragment> implements BasicInformationModel.OnBasicInformationModelListener,
        BasicInformationContract.BasicInformationPresenter {
    private BasicInformationModel basicInformationModel;

    public BasicInformationPresenter() {
        if (basicInformationModel == null) {
            basicInformationModel = new BasicInformationModel(this);
        }
    }

    @Override
    public void getShopIndustryType() {
        // With no view attached, the request is not sent at all; otherwise progress is shown here
        // and hidden in getShopIndustryTypeListener.
        if(getIView()==null){
            return;
        }
        getIView().showProgress();
        // The keys are string literals, which stay strongly reachable, so the WeakHashMap keeps
        // its entries while the model sends them.
        Map<String, Object> params = new WeakHashMap<>();
        params.put("shopId", SpUtils.get("shopId",""));
        basicInformationModel.getShopIndustryType(params);
    }

    @Override
    public void getShopIndustryTypeListener(int type, ShopTypeBean bean, ApiException e) {
        if(getIView()==null){
            return;
        }
        getIView().hideProgress();
        if(type==1){
            getIView().backShopIndustryType(bean);
        }else {
            // Relies on e being non-null, which the model ensures whenever type is not 1.
            getIView().showError(e.getMessage());
        }
    }

    @Override
    public void getShopInfo() {
        // Unlike the other requests, this one sends without checking the view and shows no
        // progress, so its callback must not call hideProgress.
        Map<String, Object> params = new WeakHashMap<>();
        params.put("shopId", SpUtils.get("shopId",""));
        basicInformationModel.getShopInfo(params);
    }

    @Override
    public void getShopInfoListener(int type, ShopInfoBean bean, ApiException e) {
        if(getIView()==null){
            return;
        }
        if(type==1){
            getIView().backShopInfo(bean);
        }else {
            getIView().showError(e.getMessage());
        }
    }

    @Override
    public void updateShop(Map<String, Object> map) {
        if(getIView()==null){
            return;
        }
        // Writes shopId into the caller's map, replacing any shopId it already holds, so the map
        // must be mutable.
        map.put("shopId", SpUtils.get("shopId",""));
        basicInformationModel.updateShop(map);
        // Progress is shown after the request starts, and updateShopListener hides it on either
        // outcome.
        getIView().showProgress();
    }

    @Override
    public void updateShopListener(int type, ApiException e) {
        if(getIView()==null){
            return;
        }
        getIView().hideProgress();
        if(type==1){
            // Passes null because the model reports no data for a successful update.
            getIView().backUpdateShop(null);
        }else {
            getIView().showError(e.getMessage());
        }
    }

}
