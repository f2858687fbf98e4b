/*
 * Turns the view's requests for the circle home screen into parameter maps for CircleHomeModel and
 * routes the model's results back to the view. Each request method, except getCircleAllList, first
 * shows the view's progress indicator, builds a fresh HashMap keyed by the argument names and
 * hands it to the model. The model reports back through the matching CallBack method of
 * CircleHomeModelListener, which this class implements. Each callback returns quietly when no view
 * is attached and otherwise hides progress. On code 0 it passes the payload to the view; on any
 * other code it forwards the exception's code and message.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.bean.AttentionStatus;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.bean.CircleBean;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.bean.CircleHome;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.bean.CirclePost;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.bean.KeyChat;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.bean.PostResult;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.ui.CircleHomeActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @describe 同圈首页的P层
 */
@Deprecated
public class CircleHomePresenter extends BasePresenter<CircleHomeActivity> implements CircleHomeContract.CircleHomePresenter, CircleHomeModel.CircleHomeModelListener {
    /**
     * Model that every request goes through; it is built once in the constructor with this
     * presenter as its listener.
     */
    private CircleHomeModel circleHomeModel;

    /**
     * The field has no initializer, so the check passes on construction and a model is built that
     * reports to this presenter's callback methods.
     */
    public CircleHomePresenter() {
        if (circleHomeModel == null) {
            circleHomeModel = new CircleHomeModel(this);
        }
    }

    @Override
    public void getCircleList(String estateId) {
        // Request methods call getIView() without a null check, so a view must be attached before
        // any of them is called.
        getIView().showProgress();

        Map<String, Object> params = new HashMap<>();
        params.put("estateId", estateId);
        circleHomeModel.getCircleList(params);
    }

    @Override
    public void getCircleTopicListAll(String estateId, int page) {
        getIView().showProgress();

        Map<String, Object> params = new HashMap<>();
        params.put("estateId", estateId);
        // The map mixes String and Integer values, which is why it is typed Map<String, Object>;
        // page goes in as the boxed int it was given.
        params.put("page", page);
        circleHomeModel.getCircleTopicListAll(params);
    }

    @Override
    public void setMyView(String viewId, int voteVal) {
        getIView().showProgress();

        Map<String, Object> params = new HashMap<>();
        params.put("viewId", viewId);
        params.put("voteVal", voteVal);
        circleHomeModel.setMyView(params);
    }

    @Override
    public void setPoint(String topicId, String circleId, int postType) {
        getIView().showProgress();

        Map<String, Object> params = new HashMap<>();
        params.put("topicId", topicId);
        params.put("postType", postType);
        params.put("circleId", circleId);
        circleHomeModel.setPoint(params);
    }

    @Override
    public void selectKeyChatCircleList(String estateId, int queryType) {
        getIView().showProgress();

        Map<String, Object> params = new HashMap<>();
        params.put("estateId", estateId);
        params.put("queryType", queryType);
        circleHomeModel.selectKeyChatCircleList(params);
    }

    /*是否进入系统圈子*/
    @Override
    public void getCircleAllList(String estateId) {
        // No progress indicator is shown for this request, yet getCircleAllListCallBack still
        // calls hideProgress when the result arrives.
        Map<String, Object> params = new HashMap<>();
        params.put("estateId", estateId);
        circleHomeModel.getCircleAllList(params);
    }

    /*是否关注圈子*/
    @Override
    public void focusCricle(String cricleList) {
        getIView().showProgress();

        Map<String, Object> params = new HashMap<>();
        params.put("cricleList", cricleList);
        circleHomeModel.focusCricle(params);
    }

    /*请求询问用户是否关注*/
    @Override
    public void isAttention(String neighbourId) {
        getIView().showProgress();

        Map<String, Object> params = new HashMap<>();
        params.put("neighbourId", neighbourId);
        circleHomeModel.isAttention(params);
    }

    @Override
    public void getCircleListCallBack(int code, List<CircleHome> circleHome, ApiException e) {
        // A result that arrives after the view is detached is dropped here, and hideProgress is
        // skipped with it.
        if (getIView() == null) return;
        getIView().hideProgress();
        // Only code 0 counts as success. Any other code reads e, so the model must supply a
        // non-null ApiException whenever it reports a non-zero code.
        if (code == 0) {
            getIView().getCircleList(circleHome);
        } else {
            getIView().getCircleListError(e.getCode(), e.getMessage());
        }
    }

    @Override
    public void getCircleTopicListAllCallBack(int code, CirclePost circlePost, ApiException e) {
        if (getIView() == null) return;
        getIView().hideProgress();
        if (code == 0) {
            getIView().getCircleTopicListAll(circlePost);
        } else {
            getIView().getCircleTopicListAllError(e.getCode(), e.getMessage());
        }
    }

    @Override
    public void setMyViewCallBack(int code, PostResult postResult, ApiException e) {
        if (getIView() == null) return;
        getIView().hideProgress();

        if (code == 0) {
            getIView().setMyView(postResult);
        } else {
            getIView().setMyViewError(e.getCode(), e.getMessage());
        }
    }

    @Override
    public void setPointCallBack(int code, ApiException e) {
        if (getIView() == null) return;
        getIView().hideProgress();
        // setPoint carries no payload, so success only notifies the view.
        if (code == 0) {
            getIView().setPoint();
        } else {
            getIView().setPointError(e.getCode(), e.getMessage());
        }
    }

    @Override
    public void selectKeyChatCircleListCallBack(int code, List<KeyChat> keyChatList, ApiException e) {
        if (getIView() == null) return;
        getIView().hideProgress();
        if (code == 0) {
            getIView().selectKeyChatCircleList(keyChatList);
        } else {
            getIView().selectKeyChatCircleListError(e.getCode(), e.getMessage());
        }
    }

    @Override
    public void getCircleAllListCallBack(int code, CircleBean circleBean, ApiException e) {
        if (getIView() == null) return;
        getIView().hideProgress();
        if (code == 0) {
            getIView().getCircleAllList(circleBean);
        } else {
            getIView().getCircleAllListError(e.getCode(), e.getMessage());
        }
    }

    @Override
    public void focusCricleCallBack(int code, ApiException e) {
        if (getIView() == null) return;
        getIView().hideProgress();
        // Success and failure both go to the view's focusCricle and are told apart by overload: no
        // arguments on success, code and message on failure.
        if (code == 0) {
            getIView().focusCricle();
        } else {
            getIView().focusCricle(e.getCode(), e.getMessage());
        }
    }

    @Override
    public void isAttentionCallBack(int code, AttentionStatus attentionStatus, ApiException e) {
        if (getIView() == null) return;
        getIView().hideProgress();

        if (code == 0) {
            getIView().isAttention(attentionStatus);
        } else {
            getIView().isAttentionError(e.getCode(), e.getMessage());
        }
    }
}
