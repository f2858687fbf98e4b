/*
 * Sends the comment page's three requests through the shared apiService and reports each outcome
 * to one listener, the presenter that built it. Every request runs through CommonTransformer and a
 * BaseObserver. The success path passes code 0 and, for getDebate, the parsed PointDiscuss; the
 * error path passes the ApiException's own code and the exception. Only getDebate reads the reply
 * body; the other two ignore it and report success alone.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_09_point_details.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_09_point_details.bean.PointDiscuss;

import java.util.Map;

/**
 * 圈子观点评论页Model
 *
 */

public class PointCommentModel extends BaseModel {

    /**
     * Must be non-null, because every reply, success or error, is delivered to it.
     */
    private PointCommentModelListener pointCommentModelListener;

    public PointCommentModel(PointCommentModelListener pointCommentModelListener) {
        this.pointCommentModelListener = pointCommentModelListener;
    }

    public void getDebate(Map<String, Object> mapParams) {
        apiService.getViewDebate(mapParams).compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String jsonModel) {
                        // The reply string is parsed into one PointDiscuss here, inside the
                        // observer's callback, before the listener sees it.
                        PointDiscuss pointDiscuss = GsonUtils.parserJsonToObject(jsonModel, PointDiscuss.class);
                        pointCommentModelListener.getDebateCallBack(0, pointDiscuss, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        // Passes the exception's code as the code, so the presenter tells the
                        // outcomes apart only by code == 0.
                        pointCommentModelListener.getDebateCallBack(e.getCode(), null, e);
                    }
                }));
    }

    public void setMyDebate(Map<String, Object> mapParams) {
        apiService.setViewMyDebate(mapParams).compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String jsonModel) {
                        // The reply body is not read; null in place of an exception marks success.
                        pointCommentModelListener.setMyDebateCallBack(0, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        pointCommentModelListener.setMyDebateCallBack(e.getCode(), e);
                    }
                }));
    }

    public void setPoint(Map<String, Object> mapParams) {
        apiService.setPoint(mapParams).compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String jsonModel) {
                        pointCommentModelListener.setPointCallBack(0, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        pointCommentModelListener.setPointCallBack(e.getCode(), e);
                    }
                }));
    }

    /**
     * Package-private contract that the presenter implements. A success call passes code 0 and a
     * null ApiException; a failure call passes the exception's code and the exception itself.
     */
    interface PointCommentModelListener {
        void getDebateCallBack(int code, PointDiscuss pointDiscuss, ApiException e);

        void setMyDebateCallBack(int code, ApiException e);

        void setPointCallBack(int code, ApiException e);
    }

}
