/*
 * Sits between ShareWebActivity and ShareWebModel. getCommonWebViewUrlByType shows progress, puts
 * the type in a map under the key fromType and starts the model request. ShareWebCallBack then
 * hides progress and passes the outcome to the view. Both methods return early when no view is
 * attached.
 */
package com.fenvovio.idleshare.c01_composite.c01_10_share_web.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.idleshare.c01_composite.c01_10_share_web.ui.ShareWebActivity;

import java.util.HashMap;

public class ShareWebPresenter extends BasePresenter<ShareWebActivity> implements ShareWebContract.ShareWebPresenter, ShareWebModel.ShareWebListener {

    private ShareWebModel shareWebModel;

    /**
     * The model is built with this presenter as its listener, so every reply comes back through
     * ShareWebCallBack.
     */
    public ShareWebPresenter() {
        if (shareWebModel == null) {
            shareWebModel = new ShareWebModel(this);
        }
    }

    @Override
    public void ShareWebCallBack(int tag, String str, ApiException e) {
        // If the view detached before the reply arrived, the result is dropped and hideProgress is
        // not called.
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        // The model sets 0 for success; any other tag is the error code it passed on.
        if (tag == 0) {
            // success
            getIView().getCommonWebViewUrlByType(str);
        } else {
            // error
            getIView().getCommonWebViewUrlByTypeError(tag, e.getMessage());
        }
    }

    /**
     * 根据参数获其对应活动URL
     *
     * @param type
     */
    @Override
    public void getCommonWebViewUrlByType(String type) {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        // The key must be fromType, because the model sends this map as the request parameters.
        HashMap<String, Object> map = new HashMap<>();
        map.put("fromType", type);
        shareWebModel.getCommonWebViewUrlByType(map);
    }

}
