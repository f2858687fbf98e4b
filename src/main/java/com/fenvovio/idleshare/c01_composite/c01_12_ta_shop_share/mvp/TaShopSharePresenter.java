/*
 * Connects TaShopShareActivity to TaShopShareModel. It turns a user id and page number into the
 * request map, shows progress while the request runs, and routes the model's callback to the
 * view's success or error method.
 */
package com.fenvovio.idleshare.c01_composite.c01_12_ta_shop_share.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.idleshare.c01_composite.c01_12_ta_shop_share.bean.TaShopShareGoods;
import com.fenvovio.idleshare.c01_composite.c01_12_ta_shop_share.ui.TaShopShareActivity;

import java.util.HashMap;
import java.util.Map;

public class TaShopSharePresenter extends BasePresenter<TaShopShareActivity> implements TaShopShareContract.TaShopSharePresenter, TaShopShareModel.TaShopShareModelListener {
    private TaShopShareModel taShopShareModel;

    public TaShopSharePresenter() {
        if (taShopShareModel == null) {
            taShopShareModel = new TaShopShareModel(this);
        }
    }

    /**
     * 获取TA的共享列表
     */
    @Override
    public void getShareList(String id, int page) {
        // With no attached view the call does nothing, so no progress dialog is opened and no
        // request is sent.
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        Map<String, Object> map = new HashMap<>();
        map.put("neighbourId", id);
        map.put("page", page);
        taShopShareModel.getShareList(map);
    }

    @Override
    public void shareListCallBack(int code, TaShopShareGoods taShopShareGoods, ApiException e) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        // Code 0 is the model's success signal. On error, the code and message are read from the
        // exception, not from the code argument.
        if (code == 0) {
            getIView().showGetShareList(taShopShareGoods);
        } else {
            getIView().showGetShareListError(e.getCode(), e.getMessage());
        }
    }

}
