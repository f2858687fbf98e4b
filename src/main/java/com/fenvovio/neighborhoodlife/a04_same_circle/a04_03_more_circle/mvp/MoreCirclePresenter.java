/*
 * Connects CircleMoreActivity to MoreCircleModel. Each request method shows progress, builds a
 * fresh parameter map with estateId and starts the model call; operateCircle also adds circleId
 * and operateType. The matching callback acts only if getIView() is non-null. It hides progress,
 * then passes the data to the view on code 0, or the exception's code and message otherwise. The
 * presenter keeps no per-request state, and all four requests share one model.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_03_more_circle.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_03_more_circle.bean.NeighborLike;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_03_more_circle.bean.NewCircleBean;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_03_more_circle.bean.SuperCircle;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_03_more_circle.ui.CircleMoreActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoreCirclePresenter extends BasePresenter<CircleMoreActivity> implements MoreCircleContract.MoreCirclePresenter, MoreCircleModel.MoreCircleModelListener {
    private MoreCircleModel moreCircleModel;

    /**
     * Passing this as the listener routes all four model results back to the callbacks below.
     */
    public MoreCirclePresenter() {
        if (moreCircleModel == null) {
            moreCircleModel = new MoreCircleModel(this);
        }
    }

    @Override
    public void getNeighborLikes(String estateId) {
        getIView().showProgress();
        Map<String, Object> params = new HashMap<>();
        params.put("estateId", estateId);
        moreCircleModel.getNeighborLikes(params);
    }

    @Override
    public void getSuperCircle(String estateId) {
        getIView().showProgress();
        Map<String, Object> params = new HashMap<>();
        params.put("estateId", estateId);
        moreCircleModel.getSuperCircle(params);
    }

    @Override
    public void operateCircle(String estateId, String circleId) {
        getIView().showProgress();
        Map<String, Object> params = new HashMap<>();
        params.put("estateId", estateId);
        params.put("circleId", circleId);
        // operateType is always 1 from this presenter; estateId and circleId identify the circle
        // acted on.
        params.put("operateType", 1);
        moreCircleModel.operateCircle(params);
    }

    @Override
    public void newMyCircle(String estateId) {
        getIView().showProgress();
        Map<String, Object> params = new HashMap<>();
        params.put("estateId", estateId);
        moreCircleModel.newMyCircle(params);
    }

    @Override
    public void superCircleCallBack(int code, List<SuperCircle> data, ApiException e) {
        // If no view is attached when the result arrives, the result is dropped, including the
        // hideProgress call.
        if (getIView() != null) {
            getIView().hideProgress();
            // Code 0 marks success, with e null. Any other code comes with a non-null e, whose own
            // code and message go to the view.
            if (code == 0) {
                getIView().showSuperCircle(data);
            } else {
                getIView().showSuperCircleError(e.getCode(), e.getMessage());
            }
        }
    }

    @Override
    public void neighborLikesCallBack(int code, List<NeighborLike> data, ApiException e) {
        if (getIView() != null) {
            getIView().hideProgress();
            if (code == 0) {
                getIView().showNeighborLikes(data);
            } else {
                getIView().showNeighborLikesError(e.getCode(), e.getMessage());
            }
        }
    }

    @Override
    public void operateCircleCallBack(int code, ApiException e) {
        // There is no payload on success; the view learns only that the operation succeeded.
        if (getIView() != null) {
            getIView().hideProgress();
            if (code == 0) {
                getIView().showOperateCircle();
            } else {
                getIView().showOperateCircleError(e.getCode(), e.getMessage());
            }
        }
    }

    @Override
    public void newMyCircleCallBack(int code, List<NewCircleBean> data, ApiException e) {
        if (getIView() != null) {
            getIView().hideProgress();
            if (code == 0) {
                getIView().newMyCircle(data);
            } else {
                getIView().newMyCircleError(e.getCode(), e.getMessage());
            }
        }
    }

}
