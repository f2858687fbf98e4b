/*
 * Sends the four more-circle requests to the server and reports each outcome to one listener, such
 * as MoreCirclePresenter. Every method passes the caller's parameter map to apiService, applies
 * CommonTransformer and subscribes a BaseObserver. That observer's callback either parses the JSON
 * body or forwards the ApiException. Success always reports code 0 with a null exception; failure
 * reports the exception's own code with null data.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_03_more_circle.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_03_more_circle.bean.NeighborLike;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_03_more_circle.bean.NewCircleBean;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_03_more_circle.bean.SuperCircle;

import java.util.List;
import java.util.Map;

public class MoreCircleModel extends BaseModel {

    /**
     * The single receiver of all four results; it is set at construction and never replaced.
     */
    private MoreCircleModelListener moreCircleModelListener;

    public MoreCircleModel(MoreCircleModelListener moreCircleModelListener) {
        this.moreCircleModelListener = moreCircleModelListener;
    }

    public void getNeighborLikes(Map<String, Object> mapParams) {
        apiService.neighborLikes(mapParams)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String json) {
                        List<NeighborLike> list = GsonUtils.parserJsonToListObjects(json,NeighborLike.class);
                        moreCircleModelListener.neighborLikesCallBack(0, list, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        moreCircleModelListener.neighborLikesCallBack(e.getCode(), null, e);
                    }
                }));
    }

    /**
     * Parses the body into SuperCircle items, the type that SuperCircleAdapter displays.
     */
    public void getSuperCircle(Map<String, Object> mapParams) {
        apiService.superCircle(mapParams)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String json) {
                        List<SuperCircle> list = GsonUtils.parserJsonToListObjects(json,SuperCircle.class);
                        moreCircleModelListener.superCircleCallBack(0, list, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        moreCircleModelListener.superCircleCallBack(e.getCode(), null, e);
                    }
                }));
    }

    /**
     * The response body is ignored, so the listener learns only whether the operation succeeded or
     * failed.
     */
    public void operateCircle(Map<String, Object> mapParams) {
        apiService.operateCircle(mapParams)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String json) {
                        moreCircleModelListener.operateCircleCallBack(0, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        moreCircleModelListener.operateCircleCallBack(e.getCode(), e);
                    }
                }));
    }

    /**
     * Follows the same flow as getSuperCircle, but the body becomes NewCircleBean items that go to
     * newMyCircleCallBack.
     */
    public void newMyCircle(Map<String, Object> mapParams) {
        apiService.newMyCircle(mapParams)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String json) {
                        List<NewCircleBean> list = GsonUtils.parserJsonToListObjects(json, NewCircleBean.class);
                        moreCircleModelListener.newMyCircleCallBack(0, list, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        moreCircleModelListener.newMyCircleCallBack(e.getCode(), null, e);
                    }
                }));
    }


    /**
     * Package-private, with one method per request. Each method receives code 0 on success and the
     * exception on failure, so an implementer should check code before using data.
     */
    interface MoreCircleModelListener {
        void superCircleCallBack(int code, List<SuperCircle> data, ApiException e);


        void neighborLikesCallBack(int code, List<NeighborLike> data, ApiException e);

        void operateCircleCallBack(int code, ApiException e);

        void newMyCircleCallBack(int code, List<NewCircleBean> data, ApiException e);
    }

}
