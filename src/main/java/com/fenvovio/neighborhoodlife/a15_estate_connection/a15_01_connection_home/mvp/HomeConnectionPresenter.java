/*
 * Turns view requests from ConnectHomeActivity into model calls and routes the model's results
 * back to that view. The presenter is itself the model's listener, so the model built in the
 * constructor calls straight back into this object. Each callback first checks that the view is
 * still attached and hides progress. It then passes on the parsed data when the code is 0, or the
 * code and error message otherwise.
 */
package com.fenvovio.neighborhoodlife.a15_estate_connection.a15_01_connection_home.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_01_connection_home.bean.FirstHomeBean;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_01_connection_home.bean.HomeConnectBean;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_01_connection_home.ui.ConnectHomeActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeConnectionPresenter extends BasePresenter<ConnectHomeActivity> implements HomeConnectionContract.HomeConnectionPresenter, HomeConnectionModel.HomeConnectionModelListener {
    private HomeConnectionModel homeConnectionModel;

    public HomeConnectionPresenter() {
        if (homeConnectionModel == null) {
            homeConnectionModel = new HomeConnectionModel(this);
        }
    }

    @Override
    public void getWorkCategory() {
        // The category request sends an empty parameter map.
        Map<String, Object> params = new HashMap<>();
        homeConnectionModel.getWorkCategory(params);
    }

    @Override
    public void getCensusRatio(String communityCode) {
        // Returning while detached avoids starting a request whose progress indicator could not be
        // shown.
        if (getIView() == null) return;

        getIView().showProgress();
        Map<String, Object> params = new HashMap<>();
        // The community code is sent under the estateId key.
        params.put("estateId", communityCode);
        homeConnectionModel.getCensusRatio(params);

    }

    @Override
    public void getCensusRatioCallBack(int resultCode, HomeConnectBean homeConnectBean, ApiException error) {
        // The reply may arrive after the view has gone, in which case it is dropped.
        if (getIView() == null) return;
        getIView().hideProgress();
        if (resultCode == 0) {
            getIView().getCensusRatio(homeConnectBean);
        } else {
            // A non-zero code only comes from the model's error branch, which always supplies the
            // ApiException, so error is set here.
            getIView().getCensusRatioError(resultCode, error.getMessage());
        }
    }

    @Override
    public void getWorkCategoryCallBack(int resultCode, List<FirstHomeBean> homeFirstBean, ApiException error) {
        if (getIView() == null) return;
        getIView().hideProgress();
        if (resultCode == 0) {
            getIView().getWorkCategory(homeFirstBean);
        } else {
            getIView().getWorkCategoryError(resultCode, error.getMessage());
        }
    }
}
