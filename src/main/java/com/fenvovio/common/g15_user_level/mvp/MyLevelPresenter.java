/*
 * Connects MyLevelActivity to MyLevelModel, and also acts as the model's listener, so the
 * constructor builds the model with this. Each request method shows the progress dialog and starts
 * the matching model call with an empty map. Each callback hides the dialog and forwards either
 * the bean or the error message to the view.
 */
package com.fenvovio.common.g15_user_level.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.common.g15_user_level.bean.MyLevelBean;
import com.fenvovio.common.g15_user_level.bean.NewLevelBean;
import com.fenvovio.common.g15_user_level.ui.MyLevelActivity;

import java.util.HashMap;
import java.util.Map;

public class MyLevelPresenter extends BasePresenter<MyLevelActivity> implements MyLevelContract.MyLevelPresenter
        , MyLevelModel.MyLevelListener {

    private MyLevelModel myLevelModel;

    public MyLevelPresenter() {
        if (myLevelModel == null) {
            myLevelModel = new MyLevelModel(this);
        }
    }

    @Override
    public void myLevelCallBack(int code, MyLevelBean returnData, ApiException e) {
        // The view can be gone before the response arrives. Returning here skips both hiding the
        // progress dialog and updating the view.
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        // A nonzero code comes from the model's error path, which also passes the exception whose
        // message is shown.
        if (code == 0) {
            getIView().getMyRankInfo(returnData);
        } else {
            getIView().getMyRankInfoError(code, e.getMessage());
        }
    }

    @Override
    public void newLevelCallBack(int code, NewLevelBean returnData, ApiException e) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        if (code == 0) {
            getIView().calcRank(returnData);
        } else {
            getIView().calcRankError(code, e.getMessage());
        }
    }

    @Override
    public void getMyRankInfo() {
        // Without a view, no progress is shown and no request is sent.
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        Map<String, Object> map = new HashMap<>();
        myLevelModel.getMyRankInfo(map);
    }

    @Override
    public void calcRank() {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        Map<String, Object> map = new HashMap<>();
        myLevelModel.calcRank(map);
    }
}
