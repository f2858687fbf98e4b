/*
 * Connects ShareMoreActivity to ShareMoreModel. The presenter builds the request parameters, calls
 * the model, and, as the model's listener, turns each callback into a view call. Code 0 passes the
 * data through; any other code passes the exception's code and message to the view's matching
 * error method. Callbacks are dropped once getIView returns null.
 */
package com.fenvovio.idleshare.c01_composite.c01_09_share_more.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.idleshare.c01_composite.c01_09_share_more.bean.MoreGoodsBean;
import com.fenvovio.idleshare.c01_composite.c01_09_share_more.bean.MoreGoodsCategory;
import com.fenvovio.idleshare.c01_composite.c01_09_share_more.ui.ShareMoreActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 间壁共享会
 */
public class ShareMorePresenter extends BasePresenter<ShareMoreActivity> implements ShareMoreContract.ShareMorePresenter, ShareMoreModel.ShareMoreModelListener {

    private ShareMoreModel shareMoreModel;

    public ShareMorePresenter() {
        if (shareMoreModel == null) {
            shareMoreModel = new ShareMoreModel(this);
        }
    }

    @Override
    public void getOption() {
        Map<String, Object> map = new HashMap<>();
        // Category requests carry one parameter, "type" set to 1.
        map.put("type", 1);
        shareMoreModel.getOption(map);
    }

    @Override
    public void getOptionCallBack(int code, List<MoreGoodsCategory> optionList, ApiException e) {
        if (getIView() == null) return;
        if (code == 0) {
            getIView().getOption(optionList);
        } else {
            getIView().getOptionError(e.getCode(), e.getMessage());
        }
    }

    @Override
    public void getPoolAllGoods() {
        if (getIView() == null) return;
        // The dialog shown here is hidden in getPoolAllGoodsCallBack on success and on error
        // alike, before the result is handed to the view.
        getIView().showProgress();
        // The goods request is sent with an empty parameter map.
        HashMap<String, Object> map = new HashMap<>();
        shareMoreModel.getPoolAllGoods(map);
    }

    @Override
    public void getPoolAllGoodsCallBack(int code, MoreGoodsBean poolAllGoodsBean, ApiException e) {
        if (getIView() == null) return;
        getIView().hideProgress();
        if (code == 0) {
            getIView().getPoolAllGoods(poolAllGoodsBean);
        } else {
            getIView().getPoolAllGoodsError(e.getCode(), e.getMessage());
        }
    }
}
