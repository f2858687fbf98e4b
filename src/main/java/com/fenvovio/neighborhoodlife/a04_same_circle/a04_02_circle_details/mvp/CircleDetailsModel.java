/*
 * Sends each circle-details request through apiService and reports the reply to one listener.
 * Every method takes the same path. The request observable is composed with
 * CommonTransformer<String> and subscribed with a BaseObserver. Its OnBaseCallback then calls the
 * listener with error code 0 and a null exception on success, or with the ApiException's code and
 * the exception on failure. Replies that carry data are parsed from the JSON string by GsonUtils
 * into CircleInfo, CirclePost, PostResult or AttentionStatus before the callback. The listener
 * passed to the constructor is the only state, and all requests share it.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.bean.AttentionStatus;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.bean.CircleInfo;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.bean.CirclePost;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.bean.PostResult;

import java.util.Map;

/**
 * @描述: 圈子详情Model层
 */
@Deprecated
public class CircleDetailsModel extends BaseModel {
    /**
     * Set once in the constructor and used by every request. The constructor does not check it for
     * null.
     */
    private CircleDetailsModelListener circleDetailsModelListener;

    public CircleDetailsModel(CircleDetailsModelListener circleDetailsModelListener) {
        this.circleDetailsModelListener = circleDetailsModelListener;
    }

    /**
     * The parameter map goes to delCircle as it is. The reply body is ignored, and success is
     * reported as code 0 with a null exception.
     */
    public void dissplveCircle(Map<String, Object> mapParams) {
        apiService.delCircle(mapParams)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String value) {
                        circleDetailsModelListener.dissplveCircleCallBack(0, null);
                    }

                    @Override
                    public void error(ApiException ex) {
                        // The exception's own code is passed as errorCode, so the presenter sees
                        // the same number in both arguments.
                        circleDetailsModelListener.dissplveCircleCallBack(ex.getCode(), ex);
                    }
                }));
    }

    /**
     * Requests the circle info through getCircleInfoBase. On failure the CircleInfo argument is
     * null.
     */
    public void getPeopleInfo(Map<String, Object> mapParams) {
        apiService.getCircleInfoBase(mapParams)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String value) {
                        CircleInfo peopleInfo = GsonUtils.parserJsonToObject(value, CircleInfo.class);
                        circleDetailsModelListener.getPeopleInfoCallBack(0, peopleInfo, null);
                    }

                    @Override
                    public void error(ApiException ex) {
                        circleDetailsModelListener.getPeopleInfoCallBack(ex.getCode(), null, ex);
                    }
                }));
    }

    /**
     * Sends the cover-picture change through modifyCoverPic. Like dissplveCircle, it reports only
     * success or failure and does not read the reply body.
     */
    public void modifyTheHead(Map<String, Object> mapParams) {
        apiService.modifyCoverPic(mapParams)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String value) {
                        circleDetailsModelListener.modifyTheHeadCallBack(0, null);
                    }

                    @Override
                    public void error(ApiException ex) {
                        circleDetailsModelListener.modifyTheHeadCallBack(ex.getCode(), ex);
                    }
                }));
    }

    /**
     * Sends whatever circleId, estateId and operateType the presenter put in the map. The reply
     * body is not read.
     */
    public void operateCircle(Map<String, Object> mapParams) {
        apiService.operateCircle(mapParams)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String value) {
                        circleDetailsModelListener.operateCircleCallBack(0, null);
                    }

                    @Override
                    public void error(ApiException ex) {
                        circleDetailsModelListener.operateCircleCallBack(ex.getCode(), ex);
                    }
                }));
    }

    /**
     * Fetches one page of topics. The page number travels in the map, and the parsed CirclePost
     * goes to the listener, or null on failure.
     */
    public void getCircleTopicList(Map<String, Object> mapParams) {
        apiService.getCircleTopicList(mapParams)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String value) {
                        CirclePost circlePost = GsonUtils.parserJsonToObject(value, CirclePost.class);
                        circleDetailsModelListener.getCircleTopicListCallBack(0, circlePost, null);
                    }

                    @Override
                    public void error(ApiException ex) {
                        circleDetailsModelListener.getCircleTopicListCallBack(ex.getCode(), null, ex);
                    }
                }));
    }

    /**
     * Sends the vote and parses the reply into PostResult, so the view receives the ng and ok
     * counts.
     */
    public void setMyView(Map<String, Object> mapParams) {
        apiService.setMyView(mapParams)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String value) {
                        PostResult postResult = GsonUtils.parserJsonToObject(value, PostResult.class);
                        circleDetailsModelListener.setMyViewCallBack(0, postResult, null);
                    }

                    @Override
                    public void error(ApiException ex) {
                        circleDetailsModelListener.setMyViewCallBack(ex.getCode(), null, ex);
                    }
                }));
    }

    /**
     * Reports only a code and an exception. The presenter's setPointCallBack reads neither and
     * only hides progress.
     */
    public void setPoint(Map<String, Object> mapParams) {
        apiService.setPoint(mapParams)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String value) {
                        circleDetailsModelListener.setPointCallBack(0, null);
                    }

                    @Override
                    public void error(ApiException ex) {
                        circleDetailsModelListener.setPointCallBack(ex.getCode(), ex);
                    }
                }));
    }

    /**
     * Queries the attention status and parses the reply into AttentionStatus. On failure that
     * argument is null.
     */
    public void isAttention(Map<String, Object> mapParams) {
        apiService.isAttention(mapParams)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String value) {
                        // 关注状态
                        AttentionStatus attentionStatus = GsonUtils.parserJsonToObject(value, AttentionStatus.class);
                        circleDetailsModelListener.isAttentionCallBack(0, attentionStatus,null);
                    }

                    @Override
                    public void error(ApiException ex) {
                        circleDetailsModelListener.isAttentionCallBack(ex.getCode(), null, ex);
                    }
                }));
    }

    /**
     * Package-private listener, implemented by CircleDetailsPresenter. Every callback gets
     * errorCode 0 with a null exception on success. On failure it gets the exception's code and
     * the exception, and any data argument is null.
     */
    interface CircleDetailsModelListener {
        void dissplveCircleCallBack(int errorCode, ApiException ex);
        void getPeopleInfoCallBack(int errorCode, CircleInfo peopleInfo, ApiException ex);
        void modifyTheHeadCallBack(int errorCode, ApiException ex);
        void operateCircleCallBack(int errorCode, ApiException ex);
        void getCircleTopicListCallBack(int errorCode, CirclePost circlePost, ApiException ex);
        void setMyViewCallBack(int errorCode, PostResult postResult, ApiException ex);
        void setPointCallBack(int errorCode, ApiException ex);
        void isAttentionCallBack(int errorCode, AttentionStatus attentionStatus, ApiException ex);
    }
}
