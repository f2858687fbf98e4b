/*
 * Connects the circle publish screen to CirclePublishModel. Each request shows progress on the
 * view, builds any parameters and hands the work to the model. The model later calls back here,
 * and the callback hides progress. It sends code 0 to the view's success method and any other code
 * to its error method, with the exception's code and message.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_04_circle_publish.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_04_circle_publish.bean.CircleTopic;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_04_circle_publish.ui.CirclePublishActivity;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 圈子发布
 */
public class CirclePublishPresenter extends BasePresenter<CirclePublishActivity> implements CirclePublishContract.CirclePublishPresenter, CirclePublishModel.CirclePublishModelListener {

    /**
     * Created in the constructor with this presenter as its listener, so every model result comes
     * back to the callbacks below.
     */
    private CirclePublishModel circlePublishModel;

    public CirclePublishPresenter() {
        // 在Presenter层实例化Model操作数据
        if (circlePublishModel == null) {
            circlePublishModel = new CirclePublishModel(this);
        }

    }

    /**
     * 版块话题发布
     *
     * @param title
     * @param content
     * @param imageurls
     * @param circleId
     */
    @Override
    public void publishTopic(String title, String content, LinkedList<String> imageurls, String circleId) {
        // getIView is used here without a null check, so a view must be attached before any
        // request starts.
        getIView().showProgress();
        circlePublishModel.publishTopic(title, content, imageurls, circleId);
    }

    /**
     * 讨论话题发布
     *
     * @param circleId
     * @param content
     */
    @Override
    public void publishView(String circleId, String content) {
        getIView().showProgress();
        Map<String, Object> map = new HashMap<>();
        // The discussion post is sent as a plain map with only these two fields.
        map.put("circleId", circleId);
        map.put("content", content);
        circlePublishModel.publishView(map);
    }

    /**
     * 获取我的圈子列表
     */
    @Override
    public void getMyCircleList() {
        getIView().showProgress();
        // An empty map, so the list request carries no parameters.
        Map<String, Object> map = new HashMap<>();
        circlePublishModel.getMyCircleList(map);
    }


    @Override
    public void publishTopicCallBack(int code, ApiException exception) {
        // If getIView returns null by the time the result arrives, the result is dropped and no
        // view method runs, not even hideProgress.
        if (getIView() != null) {
            getIView().hideProgress();
            if (code == 0) {
                getIView().publishTopic();
            } else {
                // The model passes a non-null exception with every non-zero code, and these reads
                // rely on that.
                getIView().publishTopicError(exception.getCode(), exception.getMessage());
            }
        }
    }

    @Override
    public void publishViewCallBack(int code, ApiException exception) {
        if (getIView() != null) {
            getIView().hideProgress();
            if (code == 0) {
                getIView().publishView();
            } else {
                getIView().publishViewError(exception.getCode(), exception.getMessage());
            }
        }
    }

    @Override
    public void getMyCircleListCallBack(int code, List<CircleTopic> topicList, ApiException exception) {
        if (getIView() != null) {
            getIView().hideProgress();
            if (code == 0) {
                getIView().getMyCircleList(topicList);
            } else {
                getIView().getMyCircleListError(exception.getCode(), exception.getMessage());
            }
        }
    }
}
