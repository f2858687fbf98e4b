/*
 * Connects the edit-goods activity to EditGoodsModel. getGoodsInfo and getCategory wrap their
 * single id in a request map, updateGoodsInfo forwards the caller's map, and the model's coded
 * callbacks become success or error calls on the view. Only the update shows and hides the
 * progress indicator; the two loads report results without touching it. Callbacks that arrive with
 * no attached view are discarded.
 */
package com.fenvovio.neighborhoodmarket.d11_goods_management.d11_04_goods_add.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_04_goods_add.bean.CategoryBean;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_04_goods_add.bean.GoodsInfoBean;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_04_goods_add.ui.GoodsEditActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditGoodsPresenter extends BasePresenter<GoodsEditActivity> implements EditGoodsContract.EditGoodsPresenter, EditGoodsModel.EditGoodsModelListener {
    private EditGoodsModel editGoodsModel;

    public EditGoodsPresenter() {
        // The field is always null in the constructor, so each presenter builds exactly one model,
        // with itself as the listener.
        if (null == editGoodsModel) {
            editGoodsModel = new EditGoodsModel(this);
        }
    }

    @Override
    public void getGoodsInfo(String goodId) {
        Map<String, Object> map = new HashMap<>();
        // Sent under the key goodId, which the model passes unchanged to the API service.
        map.put("goodId", goodId);
        editGoodsModel.getGoodsInfo(map);
    }

    @Override
    public void getCategory(String shopId) {
        Map<String, Object> map = new HashMap<>();
        map.put("shopId", shopId);
        editGoodsModel.getCategory(map);
    }

    @Override
    public void updateGoodsInfo(Map<String, Object> map) {
        if (null == getIView()) return;
        // Shown here and hidden in editGoodsCallBack whichever way the request ends.
        getIView().showProgress();
        editGoodsModel.updateGoodsInfo(map);
    }


    @Override
    public void getGoodsInfoCallBack(int code, GoodsInfoBean bean, ApiException e) {
        if (null == getIView()) return;
        if (code == 0) {
            getIView().showGoodsInfoSuccess(bean);
        } else {
            // The model passes a null exception only with code 0, so e is non-null on this branch.
            getIView().showGoodsInfoError(e.getCode(), e.getMessage());
        }
    }

    @Override
    public void goodsCategoryCallBack(int code, List<CategoryBean> list, ApiException e) {
        if (null == getIView()) return;
        if (code == 0) {
            getIView().CategoryListSuccess(list);
        } else {
            getIView().CategoryListError(e.getCode(), e.getMessage());
        }
    }

    @Override
    public void editGoodsCallBack(int code, ApiException e) {
        if (null == getIView()) return;
        // The progress indicator is hidden before the view is told the outcome, for success and
        // failure alike.
        getIView().hideProgress();
        if (code == 0) {
            getIView().eidtGoodsSuccess();
        } else {
            getIView().eidtGoodsError(e.getCode(), e.getMessage());
        }
    }
}
