/*
 * Connects WebCommonActivity to WebCommonModel. getNotice shows progress, puts fromType in a map
 * and asks the model for the content. webCommonCallBack hides progress, then sends code 0 to
 * getNotice and any other code to getNoticeError. Both methods return early when no view is
 * attached.
 */
package com.fenvovio.common.g014_common.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.common.g014_common.ui.WebCommonActivity;

import java.util.HashMap;
import java.util.Map;

public class WebCommonPresenter extends BasePresenter<WebCommonActivity> implements WebCommonContract.WebCommonPresenter
        , WebCommonModel.WebCommonListener {


    private WebCommonModel webCommonModel;

    public WebCommonPresenter() {
        // At this point the field is null, so a model bound to this presenter is always created.
        if (webCommonModel == null) {
            webCommonModel = new WebCommonModel(this);
        }
    }

    @Override
    public void getNotice(String fromType) {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        Map<String, Object> map = new HashMap<>();
        map.put("fromType", fromType);
        webCommonModel.getNotice(map);
    }

    @Override
    public void webCommonCallBack(int code, String data, ApiException apiError) {
        // With no attached view, progress is not hidden and the result is dropped.
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        if (code == 0) {
            getIView().getNotice(data);
        } else {
            // apiError is non-null here, because only the model's error path passes a non-zero
            // code, and it passes the exception it read that code from.
            getIView().getNoticeError(code, apiError.getMessage());
        }
    }
}
