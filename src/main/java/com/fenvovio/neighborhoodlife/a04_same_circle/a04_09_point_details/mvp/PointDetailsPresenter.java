/*
 * Connects the point-details view to its model. Each request method shows the progress indicator,
 * puts its arguments into a map under the keys the model expects, and passes the map to the model.
 * The model answers through the matching CallBack method, which hides progress and passes the view
 * either the result or the error code and message. The presenter registers itself as the model's
 * listener when it is constructed, so every request has exactly one callback. Request methods call
 * getIView() without a null check, so they need an attached view; callbacks check for one because
 * a response may arrive after the view has gone.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_09_point_details.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_09_point_details.bean.AttentionStatus;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_09_point_details.bean.Point;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_09_point_details.bean.PointHotPost;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_09_point_details.bean.PostResult;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_09_point_details.ui.PointDetailsActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PointDetailsPresenter extends BasePresenter<PointDetailsActivity> implements PointDetailsContract.PointDetailsPresenter, PointDetailsModel.PointDetailsModelListener {
    /**
     * Created in the constructor and used by every request method; the model reports each result
     * back to this presenter.
     */
    private PointDetailsModel pointDetailsModel;

    public PointDetailsPresenter() {
        // On a new instance the field is always null, so this creates one model per presenter and
        // passes the presenter as the model's listener.
        if (null == pointDetailsModel) {
            pointDetailsModel = new PointDetailsModel(PointDetailsPresenter.this);
        }
    }

    @Override
    public void delView(String viewId) {
        getIView().showProgress();
        // The raw Map type lets int values such as voteVal and collectType be stored as boxed
        // Integers next to String ids.
        Map map = new HashMap<String, Object>();
        map.put("viewId", viewId);
        pointDetailsModel.delView(map);
    }

    @Override
    public void viewDetails(String circleId) {
        getIView().showProgress();
        Map map = new HashMap<String, Object>();
        map.put("viewId", circleId);
        pointDetailsModel.viewDetails(map);
    }

    @Override
    public void getHotTopic(String circleId) {
        getIView().showProgress();
        Map map = new HashMap<String, Object>();
        map.put("estateId", circleId);
        pointDetailsModel.getHotTopic(map);
    }

    @Override
    public void setMyView(String viewId, int voteVal) {
        getIView().showProgress();
        Map map = new HashMap<String, Object>();
        map.put("viewId", viewId);
        map.put("voteVal", voteVal);
        pointDetailsModel.setMyView(map);
    }

    @Override
    public void isAttention(String neighbourId) {
        getIView().showProgress();
        Map map = new HashMap<String, Object>();
        map.put("neighbourId", neighbourId);
        pointDetailsModel.isAttention(map);
    }

    @Override
    public void addMyCollect(int collectType, String objectId) {
        getIView().showProgress();
        Map map = new HashMap<String, Object>();
        map.put("collectType", collectType);
        map.put("objectId", objectId);
        pointDetailsModel.addMyCollect(map);
    }

    @Override
    public void pushNote(String chatCircleId, String topicId) {
        getIView().showProgress();
        Map map = new HashMap<String, Object>();
        map.put("chatCircleId", chatCircleId);
        map.put("topicId", topicId);
        // Every note pushed from this screen is sent with noteType 2; callers cannot choose it.
        map.put("noteType", 2);
        pointDetailsModel.pushNote(map);
    }

    @Override
    public void delViewCallBack(int code, ApiException apiException) {
        // If the view is detached when a response arrives, the result is dropped and hideProgress
        // is not called on it.
        if (null != getIView()) {
            getIView().hideProgress();
            // Code 0 means success. Any other code reads apiException, so the model must supply a
            // non-null exception whenever it reports failure, or this line throws a
            // NullPointerException.
            if (code == 0) {
                getIView().delView();
            } else {
                getIView().delViewError(apiException.getCode(), apiException.getMessage());
            }
        }
    }

    @Override
    public void viewDetailsCallBack(int code, Point point, ApiException apiException) {
        // Follows the same pattern as delViewCallBack, but also passes the loaded Point to the
        // view on success.
        if (null != getIView()) {
            getIView().hideProgress();
            if (code == 0) {
                getIView().viewDetails(point);
            } else {
                getIView().viewDetailsError(apiException.getCode(), apiException.getMessage());
            }
        }
    }

    @Override
    public void getHotTopicCallBack(int code, List<PointHotPost> pointHotPostList, ApiException apiException) {
        // On success the list is passed through unchanged, so the view handles any empty or null
        // list.
        if (null != getIView()) {
            getIView().hideProgress();
            if (code == 0) {
                getIView().getHotTopic(pointHotPostList);
            } else {
                getIView().getHotTopicError(apiException.getCode(), apiException.getMessage());
            }
        }
    }

    @Override
    public void setMyViewCallBack(int code, PostResult postResult, ApiException apiException) {
        // On success the PostResult from the vote is passed to the view; failure is handled like
        // the other callbacks.
        if (null != getIView()) {
            getIView().hideProgress();
            if (code == 0) {
                getIView().setMyView(postResult);
            } else {
                getIView().setMyViewError(apiException.getCode(), apiException.getMessage());
            }
        }
    }

    @Override
    public void isAttentionCallBack(int code, AttentionStatus attentionStatus, ApiException apiException) {
        // On success the AttentionStatus is passed to the view unchanged; the view decides how to
        // show it.
        if (null != getIView()) {
            getIView().hideProgress();
            if (code == 0) {
                getIView().isAttention(attentionStatus);
            } else {
                getIView().isAttentionError(apiException.getCode(), apiException.getMessage());
            }
        }
    }

    @Override
    public void addMyCollectCallBack(int code, ApiException apiException) {
        // addMyCollect carries no result data, so success only tells the view that the collect
        // finished.
        if (null != getIView()) {
            getIView().hideProgress();
            if (code == 0) {
                getIView().addMyCollect();
            } else {
                getIView().addMyCollectError(apiException.getCode(), apiException.getMessage());
            }
        }
    }

    @Override
    public void pushNoteCallBack(int code, ApiException apiException) {
        // Like the other callbacks, this hides progress before reporting success or failure, so
        // the indicator is cleared either way.
        if (null != getIView()) {
            getIView().hideProgress();
            if (code == 0) {
                getIView().pushNote();
            } else {
                getIView().pushNoteError(apiException.getCode(), apiException.getMessage());
            }
        }
    }
}
