/*
 * Mediates between CooperationGoodsActivity and CooperationGoodsModel. getDealShareGoods starts a
 * request, and the model answers through getDealShareGoodsListener. That callback routes code 1 to
 * backFansList and every other code to showError.
 */
package com.fenvovio.mine.e07_share.e07_02_cooperation_goods.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.mine.e07_share.e07_02_cooperation_goods.bean.DealShareGoodsBean;
import com.fenvovio.mine.e07_share.e07_02_cooperation_goods.ui.CooperationGoodsActivity;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class CooperationGoodsPresenter extends BasePresenter<CooperationGoodsActivity> implements CooperationGoodsContract.CooperationGoodsPresenter, CooperationGoodsModel.OnModelListener {

    private CooperationGoodsModel cooperationGoodsModel;

    /**
     * The model is built here with this presenter as its listener, so it exists before any request
     * is made.
     */
    public CooperationGoodsPresenter() {
        if (cooperationGoodsModel == null) {
            cooperationGoodsModel = new CooperationGoodsModel(this);
        }
    }

    @Override
    public void getDealShareGoods() {
        // No query parameters are added; the request goes out with an empty map.
        Map<String, Object> params = new WeakHashMap<>();
        cooperationGoodsModel.getDealShareGoods(params);
    }

    @Override
    public void getDealShareGoodsListener(int code, List<DealShareGoodsBean> data, ApiException e) {
        // If no view is attached when the response arrives, the result is dropped.
        if (getIView() == null) {
            return;
        }
        switch (code) {
            // Any code other than 1, not only 0, falls into the error branch.
            default:
            case 0:
                getIView().showError(e.getMessage());
                break;
            case 1:
                getIView().backFansList(data);
                break;
        }

    }
}
