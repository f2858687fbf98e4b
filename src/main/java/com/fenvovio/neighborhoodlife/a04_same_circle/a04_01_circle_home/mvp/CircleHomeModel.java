/*
 * Sends each circle home request through the apiService inherited from BaseModel and reports the
 * outcome to the one CircleHomeModelListener given at construction. Every public method follows
 * the same path. It passes the caller's map unchanged to the matching apiService call, applies
 * CommonTransformer, and subscribes a BaseObserver. That observer's OnBaseCallback either parses
 * the success JSON with GsonUtils into a bean type or forwards the ApiException. All callbacks
 * share one convention: on success the first argument is 0 and the exception is null; on error it
 * is the exception's code and any data argument is null. The model keeps no state besides the
 * listener.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.bean.AttentionStatus;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.bean.CircleBean;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.bean.CircleHome;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.bean.CirclePost;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.bean.KeyChat;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.bean.PostResult;

import java.util.List;
import java.util.Map;

@Deprecated
public class CircleHomeModel extends BaseModel {

    /**
     * Called from every response without a null check, so if a model is built with null, each
     * callback throws a NullPointerException when its response arrives.
     */
    private CircleHomeModelListener circleHomeModelListener;

    /**
     * There is no setter, so the listener passed here stays fixed for the model's whole life.
     */
    public CircleHomeModel(CircleHomeModelListener presenter) {
        this.circleHomeModelListener = presenter;
    }

    /**
     * The success body is parsed into a List<CircleHome>. A failure with code 500 arrives as
     * getCircleListCallBack(500, null, e).
     */
    public void getCircleList(Map<String, Object> mapParams) {
        apiService.getCircleList(mapParams)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String json) {
                        List<CircleHome> data = GsonUtils.parserJsonToListObjects(json, CircleHome.class);
                        circleHomeModelListener.getCircleListCallBack(0, data, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        circleHomeModelListener.getCircleListCallBack(e.getCode(), null, e);
                    }
                }));
    }


    /**
     * Parses the whole success body into one CirclePost and forwards it with type 0.
     */
    public void getCircleTopicListAll(Map<String, Object> mapParams) {
        apiService.getCircleTopicListAll(mapParams)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String json) {
                        CirclePost data = GsonUtils.parserJsonToObject(json, CirclePost.class);
                        circleHomeModelListener.getCircleTopicListAllCallBack(0, data, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        circleHomeModelListener.getCircleTopicListAllCallBack(e.getCode(), null, e);
                    }
                }));
    }


    /**
     * The success body becomes a PostResult carrying the ng and ok counts.
     */
    public void setMyView(Map<String, Object> mapParams) {
        apiService.setMyView(mapParams)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String json) {
                        PostResult data = GsonUtils.parserJsonToObject(json, PostResult.class);
                        circleHomeModelListener.setMyViewCallBack(0, data, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        circleHomeModelListener.setMyViewCallBack(e.getCode(), null, e);
                    }
                }));
    }


    /**
     * The success body is ignored; the listener learns only that the call succeeded, through
     * setPointCallBack(0, null).
     */
    public void setPoint(Map<String, Object> mapParams) {
        apiService.setPoint(mapParams)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String json) {
                        circleHomeModelListener.setPointCallBack(0, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        circleHomeModelListener.setPointCallBack(e.getCode(), e);
                    }
                }));
    }


    /**
     * Same list handling as getCircleList, except the elements are KeyChat objects.
     */
    public void selectKeyChatCircleList(Map<String, Object> mapParams) {
        apiService.selectKeyChatCircleList(mapParams)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String json) {
                        List<KeyChat> data = GsonUtils.parserJsonToListObjects(json, KeyChat.class);
                        circleHomeModelListener.selectKeyChatCircleListCallBack(0, data, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        circleHomeModelListener.selectKeyChatCircleListCallBack(e.getCode(), null, e);
                    }
                }));

    }


    /**
     * Parses the success body into a CircleBean holding the circle list.
     */
    public void getCircleAllList(Map<String, Object> mapParams) {
        apiService.getCircleAllList(mapParams)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String json) {
                        CircleBean data = GsonUtils.parserJsonToObject(json, CircleBean.class);
                        circleHomeModelListener.getCircleAllListCallBack(0, data, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        circleHomeModelListener.getCircleAllListCallBack(e.getCode(), null, e);
                    }
                }));
    }


    /**
     * Like setPoint, it reports success without reading the body.
     */
    public void focusCricle(Map<String, Object> mapParams) {
        apiService.focusCricle(mapParams)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String json) {
                        circleHomeModelListener.focusCricleCallBack(0, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        circleHomeModelListener.focusCricleCallBack(e.getCode(), e);
                    }
                }));
    }


    /**
     * The success body becomes an AttentionStatus, whose integer the listener can then read.
     */
    public void isAttention(Map<String, Object> mapParams) {
        apiService.isAttention(mapParams)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String json) {
                        AttentionStatus data = GsonUtils.parserJsonToObject(json, AttentionStatus.class);
                        circleHomeModelListener.isAttentionCallBack(0, data, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        circleHomeModelListener.isAttentionCallBack(e.getCode(), null, e);
                    }
                }));
    }


    /**
     * Package-private, so only a class in this package can implement it. On error, data is always
     * null and the exception is set, so checking the exception tells the cases apart without
     * relying on the code's value.
     */
    interface CircleHomeModelListener {


        /**
         * type is 0 on success and otherwise the exception's code.
         */
        void getCircleListCallBack(int type, List<CircleHome> data, ApiException e);


        void getCircleTopicListAllCallBack(int type, CirclePost data, ApiException e);


        void setMyViewCallBack(int type, PostResult data, ApiException e);


        /**
         * Has no data parameter, because setPoint discards the success body.
         */
        void setPointCallBack(int type, ApiException e);


        void selectKeyChatCircleListCallBack(int type, List<KeyChat> data, ApiException e);


        void getCircleAllListCallBack(int type, CircleBean data, ApiException e);


        /**
         * Has no data parameter, because focusCricle discards the success body.
         */
        void focusCricleCallBack(int type, ApiException e);


        void isAttentionCallBack(int type, AttentionStatus data, ApiException e);


    }


}
