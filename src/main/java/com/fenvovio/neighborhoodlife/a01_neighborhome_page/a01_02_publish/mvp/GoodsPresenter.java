/*
 * Connects GoodsPublishFragment to GoodsModel. A submit call shows progress and hands the map to
 * the model, and the model's callback hides progress and tells the view of success or error.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_02_publish.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_02_publish.ui.GoodsPublishFragment;

import java.util.Map;

public class GoodsPresenter extends BasePresenter<GoodsPublishFragment> implements GoodsContract.GoodsPresenter, GoodsModel.GoodsModelListener {
    private GoodsModel goodsModel;

    public GoodsPresenter() {
        if (goodsModel == null) {
            goodsModel = new GoodsModel(this);
        }
    }

    @Override
    public void setTopicBusiness(Map<String, Object> map) {
        // Returning here means no progress is shown and no request is sent.
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        goodsModel.setTopicBusiness(map);
    }

    @Override
    public void setTopicBusinessCallBack(int code, ApiException e) {
        // A result that arrives after the view is gone is discarded.
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        if (code == 0) {
            getIView().setTopicBusiness();
        } else {
            getIView().setTopicBusinessError(e.getCode(), e.getMessage());
        }
    }
}
