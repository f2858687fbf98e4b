/*
 * Connects WishPublishActivity to WishPublishModel. The contract methods forward to the model,
 * showing progress for a publish. The model's callbacks return here, where progress is hidden and
 * the view receives either the success call or the exception's code and message. Callbacks and
 * publishing are skipped whenever getIView() returns null.
 */
package com.fenvovio.idleshare.c06_wishingwell.c06_02_wish_publish.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.idleshare.c06_wishingwell.c06_02_wish_publish.bean.WishGoodsCategory;
import com.fenvovio.idleshare.c06_wishingwell.c06_02_wish_publish.ui.WishPublishActivity;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class WishPublishPresenter extends BasePresenter<WishPublishActivity> implements WishPublishContract.WishPublishPresenter, WishPublishModel.WishPublishModelListener {

    private WishPublishModel wishPublishModel;

    public WishPublishPresenter() {
        // The presenter registers itself as the model's listener, so both model callbacks return
        // here.
        if (wishPublishModel == null)
            wishPublishModel = new WishPublishModel(this);
    }

    @Override
    public void WishPublishCallBack(int code, ApiException exception) {
        if (getIView() == null) return;
        getIView().hideProgress();
        if (code == 0)
            getIView().wishPublishSuccess();
        else
            getIView().wishPublishError(exception.getCode(), exception.getMessage());

    }

    @Override
    public void getOption() {
        Map<String, Object> stringMap = new HashMap<>();
        stringMap.put("type", 1);
        wishPublishModel.getOption(stringMap);
    }

    @Override
    public void getOptionCallBack(int code, List<WishGoodsCategory> listObjects, ApiException exception) {
        if (getIView() == null) return;
        getIView().hideProgress();
        if (code == 0)
            getIView().getOption(listObjects);
        else
            getIView().getOptionError(exception.getCode(), exception.getMessage());

    }

    @Override
    public void setWishPublishInfo(String wishName, String rentMax, String rentMin, String shareKindsId, String content, LinkedList<String> paths) {
        if (getIView() == null) return;
        // The progress shown here is hidden in WishPublishCallBack on either outcome.
        getIView().showProgress();
        wishPublishModel.setWishPublishModel(wishName, rentMax, rentMin, shareKindsId, content, paths);
    }

}
