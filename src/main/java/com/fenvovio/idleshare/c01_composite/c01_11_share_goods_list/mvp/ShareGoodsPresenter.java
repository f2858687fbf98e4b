/*
 * Connects the list activity to the model. A page request turns the type and page into a parameter
 * map, shows progress and starts the model call. The model's callback hides progress and forwards
 * either the bean or the exception's code and message to the view. Both directions return early
 * when no view is attached, so a result that arrives after the view has gone is dropped.
 */
package com.fenvovio.idleshare.c01_composite.c01_11_share_goods_list.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.idleshare.c01_composite.c01_11_share_goods_list.bean.GoodsShareBean;
import com.fenvovio.idleshare.c01_composite.c01_11_share_goods_list.ui.ShareGoodsListActivity;

import java.util.HashMap;
import java.util.Map;

public class ShareGoodsPresenter extends BasePresenter<ShareGoodsListActivity> implements ShareGoodsContract.ShareGoodsPresenter, ShareGoodsModel.ShareGoodsModelListener {

    private ShareGoodsModel shareGoodsModel;

    public ShareGoodsPresenter() {
        // The field is still null here, so each presenter creates its own model and registers
        // itself as that model's listener.
        if (shareGoodsModel == null) {
            shareGoodsModel = new ShareGoodsModel(this);
        }
    }

    @Override
    public void getPoolGoodsByKinds(int type, int page) {
        if (getIView() == null) return;
        getIView().showProgress();

        // The keys "type" and "page" become the request parameters passed to the api service.
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("page", page);
        shareGoodsModel.getShareList(map);
    }

    @Override
    public void shareListCallBack(int code, GoodsShareBean shareListBean, ApiException e) {
        if (getIView() == null) return;
        getIView().hideProgress();
        // A nonzero code comes only from the model's error path, where e is present, so its code
        // and message are what reach the view.
        if (code == 0) {
            getIView().showGetPoolGoodsByKinds(shareListBean);
        } else {
            getIView().showGetPoolGoodsByKindsError(e.getCode(), e.getMessage());
        }
    }
}
