/*
 * Mediates between SecondDetailsActivity and SecondDetailsModel. Each request method turns its
 * arguments into a parameter map, shows progress and starts the model call. Each matching callback
 * hides progress and passes the view either the result or the error code and message. The class is
 * both the contract's presenter and the model's listener, so it owns the model and receives its
 * results. Every entry point first checks that a view is attached, so requests made, or answers
 * arriving, while no view is attached are dropped.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_07_second_hand_deatils.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_07_second_hand_deatils.bean.AttentionStatus;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_07_second_hand_deatils.bean.SecondBean;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_07_second_hand_deatils.ui.SecondDetailsActivity;

import java.util.HashMap;
import java.util.Map;

public class SecondDetailsPresenter extends BasePresenter<SecondDetailsActivity> implements SecondDetailsContract.SecondDetailsPresenter, SecondDetailsModel.SecondDetailsModelListener {

    private SecondDetailsModel secondDetailsModel;

    /**
     * Hands itself to the model as listener; the field is still null here, so one model is created
     * per presenter.
     */
    public SecondDetailsPresenter() {
        if (secondDetailsModel == null) {
            secondDetailsModel = new SecondDetailsModel(this);
        }
    }

    @Override
    public void addMyCollect(int collectType, String objectId) {
        // With no view attached the request is not sent at all, so no progress is shown and no
        // callback follows.
        if (getIView() == null) {
            return;
        }
        // The progress shown here is hidden only in addMyCollectCallBack; if the view detaches
        // first, that hide is skipped.
        this.getIView().showProgress();
        Map<String, Object> addAttention = new HashMap<>();
        // The collectType and objectId keys become the request fields the model passes on
        // unchanged.
        addAttention.put("collectType", collectType);
        addAttention.put("objectId", objectId);
        secondDetailsModel.addMyCollect(addAttention);
    }

    @Override
    public void addMyCollectCallBack(int code, ApiException e) {
        if (getIView() == null) {
            return;
        }
        this.getIView().hideProgress();
        // The model uses code 0 for success, and then e is null; on failure e is non-null and
        // e.getCode() equals code.
        if (code == 0) {
            this.getIView().addMyCollect();
        } else {
            this.getIView().addMyCollectError(e.getCode(), e.getMessage());
        }
    }

    @Override
    public void delUnused(String unusedId) {
        if (getIView() == null) {
            return;
        }
        this.getIView().showProgress();
        Map<String, Object> unusRemoveParms = new HashMap<>();
        unusRemoveParms.put("unusedId", unusedId);
        secondDetailsModel.delUnused(unusRemoveParms);
    }

    @Override
    public void delUnusedCallBack(int code, ApiException e) {
        if (getIView() == null) {
            return;
        }
        this.getIView().hideProgress();
        if (code == 0) {
            this.getIView().delUnused();
        } else {
            this.getIView().delUnusedError(e.getCode(), e.getMessage());
        }
    }

    @Override
    public void getUnusedDetail(String unusedId) {
        if (getIView() == null) {
            return;
        }
        this.getIView().showProgress();
        Map<String, Object> unusParam = new HashMap<>();
        unusParam.put("unusedId", unusedId);
        secondDetailsModel.getUnusedDetail(unusParam);
    }

    @Override
    public void getUnusedDetailCallBack(int code, SecondBean secondBeans, ApiException e) {
        if (getIView() == null) {
            return;
        }
        this.getIView().hideProgress();
        // secondBeans is the Gson result and goes to the view as it is.
        if (code == 0) {
            this.getIView().getUnusedDetail(secondBeans);
        } else {
            this.getIView().getUnusedDetailError(e.getCode(), e.getMessage());
        }
    }

    @Override
    public void isAttention(String neighbourId) {
        if (getIView() == null) {
            return;
        }
        // Checking follow status also shows the progress indicator, like the other requests.
        this.getIView().showProgress();
        Map<String, Object> isAttentParam = new HashMap<>();
        isAttentParam.put("neighbourId", neighbourId);
        secondDetailsModel.isAttention(isAttentParam);
    }

    @Override
    public void isAttentionCallBack(int code, AttentionStatus attentionStatus, ApiException e) {
        if (getIView() == null) {
            return;
        }
        this.getIView().hideProgress();
        if (code == 0) {
            this.getIView().isAttention(attentionStatus);
        } else {
            this.getIView().isAttentionError(e.getCode(), e.getMessage());
        }
    }

    @Override
    public void setIWant(String unusedId) {
        if (getIView() == null) {
            return;
        }
        this.getIView().showProgress();
        Map<String, Object> wantParam = new HashMap<>();
        wantParam.put("unusedId", unusedId);
        secondDetailsModel.setIWant(wantParam);
    }

    @Override
    public void setIWantCallBack(int code, ApiException e) {
        if (getIView() == null) {
            return;
        }
        this.getIView().hideProgress();
        if (code == 0) {
            this.getIView().setIWant();
        } else {
            // Reports the server code and message taken from the exception the model received.
            this.getIView().setIWantError(e.getCode(), e.getMessage());
        }
    }
}
