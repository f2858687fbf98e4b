/*
 * Sits between LifeMoreActivity and LifeMoreModel. getLikeLifeOne shows progress and asks the
 * model for the list with an empty parameter map. The model's callback hides progress and forwards
 * either the list or the error to the view. Both paths return early when no view is attached.
 */
package com.fenvovio.idleshare.c02_city_share.c02_07_life_more.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.idleshare.c02_city_share.c02_07_life_more.bean.LifeMoreBean;
import com.fenvovio.idleshare.c02_city_share.c02_07_life_more.ui.LifeMoreActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 爱生活presenter
 */
public class LifeMorePresenter extends BasePresenter<LifeMoreActivity> implements LifeMoreContract.LifeMorePresenter, LifeMoreModel.LifeMoreModelListener {
    private LifeMoreModel lifeMoreModel;

    public LifeMorePresenter() {
        if (lifeMoreModel == null) {
            lifeMoreModel = new LifeMoreModel(this);
        }
    }

    /**
     * 获取爱生活列表
     */
    @Override
    public void getLikeLifeOne() {
        if (getIView() == null) return;
        getIView().showProgress();
        Map<String, Object> maps = new HashMap<>();
        lifeMoreModel.getLikeLifeOne(maps);
    }

    @Override
    public void getLikeLifeOneCallBack(int code, List<LifeMoreBean> data, ApiException apiException) {
        if (getIView() == null) return;
        getIView().hideProgress();
        // Code 0 marks success. Any other code means the model also passed the ApiException, whose
        // code and message go to the view.
        if (code == 0) {
            getIView().getLikeLifeOne(data);
        } else {
            getIView().getLikeLifeOneError(apiException.getCode(), apiException.getMessage());
        }
    }
}
