/*
 * Bridges PublishGoodsActivity and PublishGoodsModel. Requests from the activity are forwarded to
 * the model, and the model's type-coded callbacks become progress, result or error calls on the
 * view. Each callback returns early when getIView() is null, so results that arrive after the view
 * is gone are dropped.
 */
package com.fenvovio.neighborhoodlife.a06_simple_goods.a06_05_publish.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodlife.a06_simple_goods.a06_05_publish.bean.SimpleGoodsInfoBean;
import com.fenvovio.neighborhoodlife.a06_simple_goods.a06_05_publish.ui.PublishGoodsActivity;

import java.util.Map;
import java.util.WeakHashMap;

public class PublishGoodsPresenter extends BasePresenter<PublishGoodsActivity> implements PublishGoodsContract.PublishGoodsPresenter, PublishGoodsModel.OnPublishGoodsModelListener {
    private PublishGoodsModel publishGoodsModel;

    public PublishGoodsPresenter() {
        if (publishGoodsModel == null) {
            publishGoodsModel = new PublishGoodsModel(this);
        }
    }

    @Override
    public void addGoods(Map<String, Object> paramsMap) {
        if (getIView() == null) return;

        publishGoodsModel.addSimpleGoods(paramsMap);
        getIView().showProgress();
    }

    @Override
    public void addSimpleGoodsListener(int type, Object obj, ApiException e) {
        if (getIView() == null) return;

        // Progress is hidden before branching, so it closes on both success and failure.
        getIView().hideProgress();
        if (type == 1) {
            getIView().backAddGoods();
        } else {
            // Any type other than 1 is treated as a failure, and its message is taken from the
            // exception.
            getIView().showError(e.getMessage());
        }
    }

    @Override
    public void updateGoods(Map<String, Object> params) {
        if (getIView() == null) return;
        publishGoodsModel.updateSimpleGoods(params);
        getIView().showProgress();
    }

    @Override
    public void updateSimpleGoodsListener(int type, Object obj, ApiException e) {
        if (getIView() == null) return;
        getIView().hideProgress();
        if (type == 1) {
            getIView().backUpdateGoods();
        } else {
            getIView().showError(e.getMessage());
        }
    }

    @Override
    public void getGoodsInfo(String businessId) {
        // Unlike add and update, this request neither checks for a view nor shows progress, and
        // its callback hides none.
        Map<String, Object> paramsMap = new WeakHashMap<>();
        paramsMap.put("businessId", businessId);
        publishGoodsModel.getSimpleGoodsImfo(paramsMap);
    }

    @Override
    public void getSimpleGoodsInfoListener(int type, SimpleGoodsInfoBean obj, ApiException e) {
        if (getIView() == null) return;
        // A successful fetch passes the parsed bean straight to the view; failures show the
        // exception message.
        if (type == 1) {
            getIView().backGetGoodsInfo(obj);
        } else {
            getIView().showError(e.getMessage());
        }
    }

}
