/*
 * Connects PublishAskActivity to PublishAskModel, passing requests to the model and taking its
 * results back through the model listener it implements. Each callback first checks that the view
 * is still attached, hides the progress, and then either passes the data on or shows the error
 * message.
 */
package com.fenvovio.neighborhoodlife.a05_qa.a05_07_publish.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodlife.a05_qa.a05_07_publish.ui.PublishAskActivity;

import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONObject;

public class PublishAskPresenter extends BasePresenter<PublishAskActivity> implements
        PublishAskContract.PublishAskPresenter, PublishAskModel.OnPublishAskModelListener {

    private PublishAskModel publishAskModel;

    public PublishAskPresenter() {
        if (null == publishAskModel) {
            // The model keeps this presenter as its only result listener.
            publishAskModel = new PublishAskModel(this);
        }
    }


    @Override
    public void getMyUsableFlower() {
        // The flower request is sent with an empty parameter map.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        publishAskModel.getMyUsableFlower(params);

    }

    @Override
    public void getMyUsableFlowerListener(int resultFlag, JSONObject data, ApiException e) {

        if (getIView() == null) {
            return;
        }

        // Progress is hidden on both outcomes before the result is routed.
        getIView().hideProgress();

        if (resultFlag == 1) {
            getIView().backMyUsableFlower(data);
        } else {
            // Depends on the model always passing a non-null exception when the flag is not 1.
            getIView().showError(e.getMessage());
        }

    }

    @Override
    public void publishAsk(Map<String, Object> params) {

        if (getIView() == null) {
            return;
        }

        // Progress is shown before the request starts, and publishAskListener hides it once the
        // model answers.
        getIView().showProgress();

        publishAskModel.publishAsk(params);

    }

    @Override
    public void publishAskListener(int resultFlag, Object data, ApiException e) {

        if (getIView() == null) {
            return;
        }

        getIView().hideProgress();

        if (resultFlag == 1) {
            getIView().backPublishAsk();
        } else {
            // Any flag other than 1 counts as a failure, and the view gets the exception's
            // message.
            getIView().showError(e.getMessage());
        }
    }
}
