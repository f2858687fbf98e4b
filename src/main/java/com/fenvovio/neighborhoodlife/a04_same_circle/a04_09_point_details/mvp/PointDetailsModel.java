/*
 * Sends the view-detail page's seven requests through the shared apiService and reports each
 * outcome to the single listener given at construction. Every request is composed with
 * CommonTransformer and subscribed with a BaseObserver, so results arrive later through
 * OnBaseCallback rather than as return values. On success the listener gets code 0, plus a parsed
 * object for viewDetails, getHotTopic, setMyView and isAttention. On failure it gets the
 * ApiException's code and the exception, with any data argument set to null. delView, addMyCollect
 * and pushNote ignore the reply body.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_09_point_details.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_09_point_details.bean.AttentionStatus;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_09_point_details.bean.Point;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_09_point_details.bean.PointHotPost;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_09_point_details.bean.PostResult;

import java.util.List;
import java.util.Map;

/**
 * 圈子观点Model
 *
 */

public class PointDetailsModel extends BaseModel {

    /**
     * Must be non-null, since each success and error path calls it without a check.
     */
    private PointDetailsModelListener pointDetailsModelListener;

    public PointDetailsModel(PointDetailsModelListener pointDetailsModelListener) {
        this.pointDetailsModelListener = pointDetailsModelListener;
    }

    /**
     * The caller builds the map; this class adds nothing to it and sends it as given.
     */
    public void delView(Map<String, Object> mapParams) {
        apiService.delView(mapParams).compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String jsonModel) {
                        // Success carries code 0 and no exception; the reply body is dropped.
                        pointDetailsModelListener.delViewCallBack(0, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        pointDetailsModelListener.delViewCallBack(e.getCode(), e);
                    }
                }));
    }

    public void viewDetails(Map<String, Object> mapParams) {
        apiService.viewDetails(mapParams).compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String jsonModel) {
                        // Parses the reply as one JSON object into a Point before the listener
                        // sees it.
                        Point point = GsonUtils.parserJsonToObject(jsonModel, Point.class);
                        pointDetailsModelListener.viewDetailsCallBack(0, point, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        // The code comes from the exception and point is null, so the listener
                        // reads data only when code is 0.
                        pointDetailsModelListener.viewDetailsCallBack(e.getCode(), null, e);
                    }
                }));
    }

    public void getHotTopic(Map<String, Object> mapParams) {
        apiService.getHotTopic(mapParams).compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String jsonModel) {
                        // Parses the reply as a JSON array with one PointHotPost per element; for
                        // example, a two-element array gives a list of size 2.
                        List<PointHotPost> pointHotPostList = GsonUtils.parserJsonToListObjects(jsonModel, PointHotPost.class);
                        pointDetailsModelListener.getHotTopicCallBack(0, pointHotPostList, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        pointDetailsModelListener.getHotTopicCallBack(e.getCode(), null, e);
                    }
                }));
    }

    public void setMyView(Map<String, Object> mapParams) {
        apiService.setMyView(mapParams).compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String jsonModel) {
                        // The reply is read as a PostResult object holding ng and ok.
                        PostResult postResult = GsonUtils.parserJsonToObject(jsonModel, PostResult.class);
                        pointDetailsModelListener.setMyViewCallBack(0, postResult, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        // postResult is null on failure, as is every data argument on this path.
                        pointDetailsModelListener.setMyViewCallBack(e.getCode(), null, e);
                    }
                }));
    }

    public void isAttention(Map<String, Object> mapParams) {
        apiService.isAttention(mapParams).compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String jsonModel) {
                        // Parses the single follow flag into an AttentionStatus.
                        AttentionStatus attentionStatus = GsonUtils.parserJsonToObject(jsonModel, AttentionStatus.class);
                        pointDetailsModelListener.isAttentionCallBack(0, attentionStatus, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        pointDetailsModelListener.isAttentionCallBack(e.getCode(), null, e);
                    }
                }));
    }

    /**
     * As with delView, success reports only code 0, so the view learns nothing from the reply
     * body.
     */
    public void addMyCollect(Map<String, Object> mapParams) {
        apiService.addMyCollect(mapParams).compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String jsonModel) {
                        pointDetailsModelListener.addMyCollectCallBack(0, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        pointDetailsModelListener.addMyCollectCallBack(e.getCode(), e);
                    }
                }));
    }

    /**
     * Follows the same pattern as addMyCollect: pushNoteCallBack gets code 0 on success and the
     * exception's code on failure.
     */
    public void pushNote(Map<String, Object> mapParams) {
        apiService.pushNote(mapParams).compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String jsonModel) {
                        pointDetailsModelListener.pushNoteCallBack(0, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        pointDetailsModelListener.pushNoteCallBack(e.getCode(), e);
                    }
                }));
    }

    /**
     * Package-private and implemented by the presenter. A success call passes code 0 and a null
     * exception; a failure call passes the exception's code, the exception itself and null for any
     * data argument.
     */
    interface PointDetailsModelListener {

        void delViewCallBack(int code, ApiException e);

        void viewDetailsCallBack(int code, Point point, ApiException e);

        void getHotTopicCallBack(int code, List<PointHotPost> pointDiscussions, ApiException e);

        void setMyViewCallBack(int code, PostResult postResult, ApiException e);

        void isAttentionCallBack(int code, AttentionStatus attentionStatus, ApiException e);

        void addMyCollectCallBack(int code, ApiException e);

        void pushNoteCallBack(int code, ApiException e);
    }

}
