/*
 * Presenter for WishWellActivity. It builds request parameters, starts each load through
 * WishModel, and receives the results as the model's listener. Each request shows progress, and
 * each callback hides it before showing the result or the error. Both ends return early when no
 * view is attached.
 */
package com.fenvovio.idleshare.c06_wishingwell.c06_01_wish_well.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.idleshare.c06_wishingwell.c06_01_wish_well.bean.WishCategoryBean;
import com.fenvovio.idleshare.c06_wishingwell.c06_01_wish_well.bean.WishSumBean;
import com.fenvovio.idleshare.c06_wishingwell.c06_01_wish_well.ui.WishWellActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WishPresenter extends BasePresenter<WishWellActivity> implements WishContract.WishPresenter, WishModel.WishModelListener {
    private WishModel wishModel;

    public WishPresenter() {
        if (wishModel == null) {
            // Passes itself as the model's listener, so results return through
            // WishCategoryCallBack and WishSumCallBack.
            wishModel = new WishModel(this);
        }
    }

    @Override
    public void getWishCategory() {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        Map<String, Object> params = new HashMap<>();
        // The category request is sent with type set to 1.
        params.put("type", 1);
        wishModel.getWishCategoryModel(params);
    }

    @Override
    public void getWishSum() {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        // The count request sends no parameters.
        Map<String, Object> params = new HashMap<>();
        wishModel.getWishSumModel(params);
    }

    @Override
    public void WishCategoryCallBack(int code, List<WishCategoryBean> wishCategoryList, ApiException baseError) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        // Code 0 means the model parsed a response. Any other code arrives with the ApiException,
        // whose code and message are passed to the view.
        if (code == 0) {
            getIView().showWishCategory(wishCategoryList);
        } else {
            getIView().showWishCategoryError(baseError.getCode(), baseError.getMessage());
        }
    }

    @Override
    public void WishSumCallBack(int code, WishSumBean wishSumBean, ApiException baseError) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        if (code == 0) {
            getIView().showWishSum(wishSumBean);
        } else {
            getIView().showWishSumError(baseError.getCode(), baseError.getMessage());
        }
    }
}
