/*
 * Presenter for MyShareNewActivity. It turns view requests into request maps for
 * ShareManageNewModel, and when the model calls back it hides the progress indicator and sends the
 * result to the view's success or error method. Each callback first checks that a view is still
 * attached, so results that arrive after detachment are dropped.
 */
package com.fenvovio.mine.e07_share.e07_01_my_share.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.mine.e07_share.e07_01_my_share.bean.MyShareNewBean;
import com.fenvovio.mine.e07_share.e07_01_my_share.ui.MyShareNewActivity;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class ShareManageNewPresenter extends BasePresenter<MyShareNewActivity> implements ShareManageNewContract.ShareManageNewPresenter, ShareManageNewModel.OnShareManageModelListener {

    private ShareManageNewModel shareManageModel;

    public ShareManageNewPresenter() {
        if (shareManageModel == null) {
            shareManageModel = new ShareManageNewModel(this);
        }
    }


    @Override
    public void delShareGoods(List<String> goodsIds) {
        // Gson writes the id list as a JSON array string, so ids a and b are sent as goodsIdList =
        // ["a","b"].
        String goodsIdList = new Gson().toJson(goodsIds);
        Map<String, Object> params = new WeakHashMap<>();
        params.put("goodsIdList", goodsIdList);
        shareManageModel.delShareGoods(params);
    }

    @Override
    public void delShareGoodsCallBack(int state, ApiException exception) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        if (state == 0) {
            getIView().delShareGoods();
        } else {
            // Any state other than 0 counts as failure, and the exception's code and message go to
            // the view.
            getIView().delShareGoodsError(exception.getCode(), exception.getMessage());
        }
    }

    @Override
    public void getMyShareGoods() {
        if (getIView() == null) {
            return;
        }
        // hideProgress in getMyShareGoodsCallBack undoes this on either outcome.
        getIView().showProgress();
        // No parameters are added, so the request goes out with an empty map.
        Map<String, Object> params = new WeakHashMap<>();
        shareManageModel.getMyShareGoods(params);

    }

    @Override
    public void getMyShareGoodsCallBack(int state, List<MyShareNewBean> bean, ApiException exception) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        if (state == 0) {
            getIView().getMyShareGoods(bean);
        } else {
            getIView().getMyShareGoodsError(exception.getCode(), exception.getMessage());
        }
    }
}
