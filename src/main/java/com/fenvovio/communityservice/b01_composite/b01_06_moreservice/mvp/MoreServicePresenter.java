/*
 * Connects MoreServiceActivity to MoreServiceModel. getMoreService shows the progress dialog and
 * asks the model for data with an empty parameter map. The model calls back into this presenter,
 * which acts as its listener. Both callbacks hide the progress and then hand either the list or
 * the error code and message to the view.
 */
package com.fenvovio.communityservice.b01_composite.b01_06_moreservice.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.communityservice.b01_composite.b01_06_moreservice.bean.MoreServiceBean;
import com.fenvovio.communityservice.b01_composite.b01_06_moreservice.ui.MoreServiceActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 更多服务的P层
 */
public class MoreServicePresenter extends BasePresenter<MoreServiceActivity> implements MoreServiceContract.MoreServicePresenter, MoreServiceModel.MoreServiceModelListener {
    private MoreServiceModel moreServiceModel;

    public MoreServicePresenter() {
        if (moreServiceModel == null) {
            moreServiceModel = new MoreServiceModel(this);
        }
    }

    @Override
    public void getMoreService() {
        // Each entry point returns early when getIView returns null, so nothing touches a view
        // that is not attached.
        if (getIView() == null) return;
        getIView().showProgress();
        Map<String, Object> map = new HashMap<>();
        moreServiceModel.getMoreService(map);
    }

    @Override
    public void moreServiceSuccess(List<MoreServiceBean> list) {
        if (getIView() == null) return;
        getIView().hideProgress();
        getIView().showMoreService(list);
    }

    @Override
    public void moreServiceFailure(ApiException e) {
        if (getIView() == null) return;
        getIView().hideProgress();
        getIView().showMoreServiceError(e.getCode(), e.getMessage());
    }
}
