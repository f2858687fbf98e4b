/*
 * Drives the my-circle screen. getMyCircle shows progress and asks the model for the circles of
 * the user id stored under "userId", sent as otherUserId. The model's callback then hides progress
 * and forwards either the data or the error to the view.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_07_my_circle.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_07_my_circle.bean.MyCircle;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_07_my_circle.ui.MyCircleActivity;

import java.util.HashMap;
import java.util.Map;

public class MyCirclePresenter extends BasePresenter<MyCircleActivity> implements MyCircleContract.MyCirclePresenter, MyCircleModel.MyCircleModelModelListener {


    private MyCircleModel myCircleModel;

    public MyCirclePresenter() {
        if (myCircleModel == null) {
            myCircleModel = new MyCircleModel(this);
        }
    }

    @Override
    public void getMyCircle() {
        // getIView() is used here without a null check, so this must run while a view is attached.
        getIView().showProgress();
        Map<String, Object> params = new HashMap<>();
        params.put("otherUserId", (String) SpUtils.get("userId", ""));
        myCircleModel.getMyCircle(params);
    }

    @Override
    public void myCircleModelCallBack(int Code, MyCircle myCircle, ApiException e) {
        // Skips all view updates when no view is attached by the time the response arrives.
        if (getIView() != null) {
            getIView().hideProgress();
            if (Code == 0) {
                getIView().showMyCircle(myCircle);
            } else {
                getIView().showMyCircleError(e.getCode(), e.getMessage());
            }
        }
    }
}
