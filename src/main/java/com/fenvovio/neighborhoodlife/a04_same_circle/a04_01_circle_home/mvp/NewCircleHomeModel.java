/*
 * Sends the circle home screen's five requests to the inherited apiService and hands each outcome
 * to a callback supplied with that call. Every method builds a fresh parameter map from its
 * arguments, runs the request through CommonTransformer and subscribes a BaseObserver. That
 * observer's OnBaseCallback receives either the response data as a JSON string or an ApiException.
 * On success the string is parsed with GsonUtils into a list or a single bean and delivered as
 * next(true, "", 0, result); on error next(false, message, code, null) is delivered. The class
 * declares no fields of its own, and each request's callback is held only by its own observer.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.bean.AttentionStatus;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.bean.CircleHome;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.bean.CirclePost;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.bean.KeyChat;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.bean.PostResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the model side of NewCircleHomeContract; apiService comes from BaseModel.
 */
public class NewCircleHomeModel extends BaseModel implements NewCircleHomeContract.NewCircleHomeModle {
    @Override
    public void getCircleList(String estateId, NewCircleHomeContract.NewCircleHomeModle.CircleListCall call) {
        Map<String, Object> params = new HashMap<>();
        params.put("estateId", estateId);
        // Parameter keys match the argument names, so a call with estateId "e1" sends
        // {estateId=e1}.
        apiService.getCircleList(params)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String dataInfo) {
                        // The data is parsed as a list of CircleHome. The callback then gets that
                        // list with ok true, an empty message and code 0, which the presenter
                        // treats as success.
                        List<CircleHome> circleHomeList = GsonUtils.parserJsonToListObjects(dataInfo, CircleHome.class);
                        call.next(true, "", 0, circleHomeList);
                    }

                    @Override
                    public void error(ApiException e) {
                        // Failure reports the exception's message and code with a null result, so
                        // callers must check ok before using result.
                        call.next(false, e.getMessage(), e.getCode(), null);
                    }
                }));
    }

    @Override
    public void getCircleTopicListAll(String estateId, int page, NewCircleHomeContract.NewCircleHomeModle.CircleTopicListAllCall call) {
        Map<String, Object> params = new HashMap<>();
        params.put("estateId", estateId);
        // page is sent unchanged; the contract numbers pages from 1.
        params.put("page", page);
        apiService.getCircleTopicListAll(params)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String dataInfo) {
                        // Parsed as a single CirclePost object rather than a list, unlike
                        // getCircleList.
                        CirclePost circlePost = GsonUtils.parserJsonToObject(dataInfo, CirclePost.class);
                        call.next(true, "", 0, circlePost);
                    }

                    @Override
                    public void error(ApiException e) {
                        call.next(false, e.getMessage(), e.getCode(), null);
                    }
                }));
    }

    @Override
    public void setMyView(String viewId, int voteVal, NewCircleHomeContract.NewCircleHomeModle.MyViewCall call) {
        Map<String, Object> params = new HashMap<>();
        params.put("viewId", viewId);
        params.put("voteVal", voteVal);
        apiService.setMyView(params)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String dataInfo) {
                        // Parsed as a single PostResult object.
                        PostResult postResult = GsonUtils.parserJsonToObject(dataInfo, PostResult.class);
                        call.next(true, "", 0, postResult);
                    }

                    @Override
                    public void error(ApiException e) {
                        call.next(false, e.getMessage(), e.getCode(), null);
                    }
                }));
    }

    @Override
    public void selectKeyChatCircleList(String estateId, int queryType, ChatCircleListCall call) {
        Map<String, Object> params = new HashMap<>();
        params.put("estateId", estateId);
        params.put("queryType", queryType);
        apiService.selectKeyChatCircleList(params)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String dataInfo) {
                        // Parsed as a list of KeyChat, like getCircleList.
                        List<KeyChat> keyChatList = GsonUtils.parserJsonToListObjects(dataInfo, KeyChat.class);
                        call.next(true, "", 0, keyChatList);
                    }

                    @Override
                    public void error(ApiException e) {
                        // Same error shape as every other request in this model: ok false, the
                        // exception's message and code, and a null result.
                        call.next(false, e.getMessage(), e.getCode(), null);
                    }
                }));
    }

    @Override
    public void isAttention(String neighbourId, AttentionCall call) {
        Map<String, Object> params = new HashMap<>();
        params.put("neighbourId", neighbourId);
        apiService.isAttention(params)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String dataInfo) {
                        // Parsed as a single AttentionStatus object.
                        AttentionStatus attentionStatus = GsonUtils.parserJsonToObject(dataInfo, AttentionStatus.class);
                        call.next(true, "", 0, attentionStatus);
                    }

                    @Override
                    public void error(ApiException e) {
                        call.next(false, e.getMessage(), e.getCode(), null);
                    }
                }));
    }
}
