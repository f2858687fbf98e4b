/*
 * Bridges the category view and NearByConcessionModel. getShopCategory sends a request with an
 * empty parameter map, and the model calls back into this presenter. The presenter then forwards
 * the list, or the error's code and message, to the attached view.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_02_nearby_concession.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_02_nearby_concession.bean.NearByConcessionBean;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_02_nearby_concession.ui.NearByConcessionActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NearByConcessionPresenter extends BasePresenter<NearByConcessionActivity> implements
        NearByConcessionContract.NearByConcessionPresenter, NearByConcessionModel.NearByConcessionModelListener {

    private NearByConcessionModel nearByConcessionModel;

    /**
     * Registers this presenter as the model's listener, so replies arrive at shopCategorySuccess
     * or shopCategoryFailure below.
     */
    public NearByConcessionPresenter() {
        if (nearByConcessionModel == null) {
            nearByConcessionModel = new NearByConcessionModel(this);
        }
    }

    @Override
    public void getShopCategory() {
        Map<String ,Object> params = new HashMap<>();
        nearByConcessionModel.getShopCategoryModel(params);
    }

    @Override
    public void shopCategorySuccess(List<NearByConcessionBean> shopCategoryBeans) {
        // A reply that arrives after the view has detached is dropped.
        if (getIView() == null) {
            return;
        }
        getIView().shopCategory(shopCategoryBeans);
    }

    @Override
    public void shopCategoryFailure(ApiException apiException) {
        if (getIView() == null) {
            return;
        }
        getIView().shopCategoryError(apiException.getCode(),apiException.getMessage());
    }
}
