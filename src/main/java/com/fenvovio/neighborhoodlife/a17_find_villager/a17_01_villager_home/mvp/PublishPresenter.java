/*
 * Bridges the publish screen to PublishModel: it forwards the parameter map and, as the model's
 * listener, turns the result into calls on the view. Results that arrive after the view has
 * detached are dropped.
 */
package com.fenvovio.neighborhoodlife.a17_find_villager.a17_01_villager_home.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_01_villager_home.ui.PublishHomeActivity;

import java.util.Map;

public class PublishPresenter extends BasePresenter<PublishHomeActivity> implements PublishContants.PublishVillagerPresenter, PublishModel.OnModelListener {


    private PublishModel publishModel;

    public PublishPresenter() {

        if (null == publishModel) {
            publishModel = new PublishModel(this);
        }
    }

    @Override
    public void publishVillager(Map<String, Object> params) {

        // No request is sent when no view is attached.
        if (null == getIView()) {
            return;
        }
        publishModel.publishVillager(params);
    }


    @Override
    public void publishVillagerListener(int status, Object code, ApiException e) {



        if (null == getIView()) {
            return;
        }

        getIView().hideProgress();

        // The model reports status 0 on success; any other value is an error code, and the
        // exception's message is shown.
        if (status == 0) {
            getIView().publishVillagerBack();
        } else {
            getIView().showError(e.getMessage());
        }
    }
}
