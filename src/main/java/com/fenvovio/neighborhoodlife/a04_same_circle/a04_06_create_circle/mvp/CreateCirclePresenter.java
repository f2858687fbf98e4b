/*
 * Connects the create-circle screen to CreateCircleModel. setCircle shows the view's progress and
 * hands the request to the model, which calls back into createCircleCallBack. The callback hides
 * progress, then routes code 0 to showCreateCircle and any other code to showCreateCircleError,
 * but only while a view is still attached.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_06_create_circle.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_06_create_circle.bean.CreateCircle;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_06_create_circle.ui.CreateCircleActivity;

import java.util.LinkedList;

public class CreateCirclePresenter extends BasePresenter<CreateCircleActivity> implements CreateCircleContract.CreateCirclePresenter, CreateCircleModel.CreateCircleModelListener {

    private CreateCircleModel createCircleModel;

    public CreateCirclePresenter() {
        if (createCircleModel == null) {
            createCircleModel = new CreateCircleModel(this);
        }
    }


    @Override
    public void setCircle(String name, LinkedList<String> datas, int authority, String estateId) {
        getIView().showProgress();
        createCircleModel.setCircle(name, datas, authority, estateId);
    }

    @Override
    public void createCircleCallBack(int code, CreateCircle createCircle, ApiException e) {
        // A view that was detached before the request finished gets nothing, not even
        // hideProgress.
        if (getIView() != null) {
            getIView().hideProgress();
            if (code == 0) {
                getIView().showCreateCircle(createCircle);
            } else {
                getIView().showCreateCircleError(e.getCode(), e.getMessage());
            }
        }
    }


}
