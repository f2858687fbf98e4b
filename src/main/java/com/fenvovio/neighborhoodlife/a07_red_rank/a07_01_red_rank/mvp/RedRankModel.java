/*
 * Sends the three red-flower network requests and reports each outcome to the one listener given
 * at construction. Each method passes the given parameter map to apiService, applies
 * CommonTransformer, and subscribes a BaseObserver. That observer's callback either parses the
 * JSON reply with GsonUtils or forwards the ApiException. Status 0 marks success, with the parsed
 * bean and a null exception. On failure the exception's code becomes the status and the bean is
 * null.
 */
package com.fenvovio.neighborhoodlife.a07_red_rank.a07_01_red_rank.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodlife.a07_red_rank.a07_01_red_rank.bean.FlowersNum;
import com.fenvovio.neighborhoodlife.a07_red_rank.a07_01_red_rank.bean.RedRank;

import java.util.Map;

public class RedRankModel extends BaseModel {

    /**
     * Receives every result; the presenter passes itself in here.
     */
    private RedRankModelListener redRankModelListener;

    public RedRankModel(RedRankModelListener redRankModelListener) {
        this.redRankModelListener = redRankModelListener;
    }

    public void getMyRedNumModel(Map<String, Object> prams) {
        apiService.getRedFlowerNum(prams)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        redRankModelListener.myRedNumCallBack(e.getCode(), null, e);
                    }

                    @Override
                    public void success(String json) {
                        // Turns the reply text into a FlowersNum bean before reporting it.
                        FlowersNum flowersNum = GsonUtils.parserJsonToObject(json, FlowersNum.class);
                        redRankModelListener.myRedNumCallBack(0, flowersNum, null);
                    }
                }));
    }

    public void getRedRankModel(Map<String, Object> prams) {
        apiService.getRedFlowerRecord(prams)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        redRankModelListener.redRankCallBack(e.getCode(), null, e);
                    }

                    @Override
                    public void success(String json) {
                        // Turns the reply text into a RedRank bean holding the ranking list.
                        RedRank redRank = GsonUtils.parserJsonToObject(json, RedRank.class);
                        redRankModelListener.redRankCallBack(0, redRank, null);
                    }
                }));
    }

    public void giveRedFlowersModel(Map<String, Object> prams) {
        apiService.sendRedFlower(prams)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        redRankModelListener.redFlowersCallBack(e.getCode(), e);
                    }

                    @Override
                    public void success(String json) {
                        // The reply body to a give request is not read; only success or failure is
                        // reported.
                        redRankModelListener.redFlowersCallBack(0, null);
                    }
                }));
    }

    /**
     * Package-private, so only types in this mvp package, such as the presenter, can implement it.
     */
    interface RedRankModelListener {
        void myRedNumCallBack(int status, FlowersNum flowersNum, ApiException e);

        void redFlowersCallBack(int status, ApiException e);

        void redRankCallBack(int status, RedRank redRank, ApiException e);

    }
}
