/*
 * Turns the view's circle-details requests into parameter maps, shows progress, and hands each
 * request to a CircleDetailsModel that calls back into this same object. Each callback hides
 * progress and then forwards the result. When errorCode is 0 it calls the view's success method.
 * Otherwise it calls the view's error method with the exception's code and message. When
 * getIView() returns null the reply is dropped. The presenter holds no state besides the model, so
 * each request is independent of the others.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.bean.AttentionStatus;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.bean.CircleInfo;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.bean.CirclePost;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.bean.PostResult;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.ui.CircleDetailsActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * @描述: 圈子详情Presenter
 */
@Deprecated
public class CircleDetailsPresenter extends BasePresenter<CircleDetailsActivity> implements
        CircleDetailsContract.CircleDetailsPresenter, CircleDetailsModel.CircleDetailsModelListener {

    /**
     * Created with this presenter as its listener, which routes every model reply to the callback
     * methods below.
     */
    private CircleDetailsModel circleDetailsModel;

    public CircleDetailsPresenter() {
        // The field is still null while the constructor runs, so each presenter gets its own
        // model.
        if (circleDetailsModel == null) {
            circleDetailsModel = new CircleDetailsModel(this);
        }
    }

    @Override
    public void dissplveCircle(String circleId) {
        // Progress is shown before the request is sent. The matching hideProgress happens in
        // dissplveCircleCallBack, and only if a view is still attached when the reply arrives.
        getIView().showProgress();
        Map<String, Object> params = new HashMap<>();
        params.put("circleId", circleId);
        circleDetailsModel.dissplveCircle(params);
    }

    @Override
    public void getPeopleInfo(String circleId) {
        getIView().showProgress();
        Map<String, Object> params = new HashMap<>();
        params.put("circleId", circleId);
        circleDetailsModel.getPeopleInfo(params);
    }

    @Override
    public void modifyTheHead(Map<String, Object> param) {
        getIView().showProgress();
        // The caller's map goes to the model unchanged, and no keys are added.
        circleDetailsModel.modifyTheHead(param);
    }

    @Override
    public void operateCircle(String circleId, String estateId, int operateType) {
        getIView().showProgress();
        Map<String, Object> params = new HashMap<>();
        params.put("circleId", circleId);
        params.put("estateId", estateId);
        // operateType is autoboxed to an Integer, so this map holds both String and Integer
        // values.
        params.put("operateType", operateType);
        circleDetailsModel.operateCircle(params);
    }

    @Override
    public void getCircleTopicList(String estateId, String circleId, int page) {
        getIView().showProgress();
        Map<String, Object> params = new HashMap<>();
        params.put("estateId", estateId);
        params.put("circleId", circleId);
        // page is sent as given. This presenter keeps no page counter, so the caller tracks which
        // page it requested.
        params.put("page", page);
        circleDetailsModel.getCircleTopicList(params);
    }

    @Override
    public void setMyView(String viewId, int voteVal) {
        getIView().showProgress();
        Map<String, Object> params = new HashMap<>();
        params.put("viewId", viewId);
        params.put("voteVal", voteVal);
        circleDetailsModel.setMyView(params);
    }

    @Override
    public void setPoint(String topicId, String circleId, int postType) {
        getIView().showProgress();
        Map<String, Object> params = new HashMap<>();
        params.put("topicId", topicId);
        params.put("postType", postType);
        params.put("circleId", circleId);
        circleDetailsModel.setPoint(params);
    }

    @Override
    public void isAttention(String neighbourId) {
        getIView().showProgress();
        Map<String, Object> params = new HashMap<>();
        // The argument is sent under the key neighbourId.
        params.put("neighbourId", neighbourId);
        circleDetailsModel.isAttention(params);
    }

    @Override
    public void dissplveCircleCallBack(int errorCode, ApiException ex) {
        // With no view attached, nothing runs, including hideProgress.
        if (getIView() != null) {
            getIView().hideProgress();
            // Success depends on errorCode alone. For example, a failure whose ApiException code
            // is 401 reaches dissplveCircleError(401, message), while an exception carrying code 0
            // would take this success branch.
            if (errorCode == 0) {
                getIView().dissplveCircle();
            } else {
                // ex is non-null here, because the model pairs a non-zero code only with the
                // exception from its error path.
                getIView().dissplveCircleError(ex.getCode(), ex.getMessage());
            }
        }
    }

    @Override
    public void getPeopleInfoCallBack(int errorCode, CircleInfo peopleInfo, ApiException ex) {
        if (getIView() != null) {
            getIView().hideProgress();
            if (errorCode == 0) {
                // peopleInfo is the CircleInfo that the model parsed from the reply.
                getIView().getPeopleInfo(peopleInfo);
            } else {
                getIView().getPeopleInfoError(ex.getCode(), ex.getMessage());
            }
        }
    }

    @Override
    public void modifyTheHeadCallBack(int errorCode, ApiException ex) {
        if (getIView() != null) {
            getIView().hideProgress();
            if (errorCode == 0) {
                getIView().modifyTheHead();
            } else {
                getIView().modifyTheHeadError(ex.getCode(), ex.getMessage());
            }
        }
    }

    @Override
    public void operateCircleCallBack(int errorCode, ApiException ex) {
        if (getIView() != null) {
            getIView().hideProgress();
            if (errorCode == 0) {
                getIView().operateCircle();
            } else {
                getIView().operateCircleError(ex.getCode(), ex.getMessage());
            }
        }
    }

    @Override
    public void getCircleTopicListCallBack(int errorCode, CirclePost circlePost, ApiException ex) {
        if (getIView() != null) {
            getIView().hideProgress();
            if (errorCode == 0) {
                // The older view receives only the CirclePost, with no refresh flag.
                getIView().getCircleTopicList(circlePost);
            } else {
                getIView().getCircleTopicListError(ex.getCode(), ex.getMessage());
            }
        }
    }

    @Override
    public void setMyViewCallBack(int errorCode, PostResult postResult, ApiException ex) {
        if (getIView() != null) {
            getIView().hideProgress();
            if (errorCode == 0) {
                getIView().setMyView(postResult);
            } else {
                getIView().setMyViewError(ex.getCode(), ex.getMessage());
            }
        }
    }

    @Override
    public void setPointCallBack(int errorCode, ApiException ex) {
        // Only hides progress. errorCode and ex are not read, and neither setPoint nor
        // setPointError is called on the view.
        if (getIView() != null) {
            getIView().hideProgress();
        }
    }

    @Override
    public void isAttentionCallBack(int errorCode, AttentionStatus attentionStatus, ApiException ex) {
        if (getIView() != null) {
            getIView().hideProgress();
            if (errorCode == 0) {
                // attentionStatus is the AttentionStatus that the model parsed, or null if the
                // model passed none.
                getIView().isAttention(attentionStatus);
            } else {
                getIView().isAttentionError(ex.getCode(), ex.getMessage());
            }
        }
    }
}
