/*
 * Sends the property-evaluation network requests and hands each outcome to one callback object.
 * Every public method takes a parameter map, calls the matching API service endpoint, runs the
 * stream through CommonTransformer and subscribes with a BaseObserver whose OnBaseCallback
 * receives the response data as a string. On success the string is parsed with GsonUtils into the
 * matching bean, ignored for a like, or unquoted for a reply, and the callback's finish method
 * fires. On failure the ApiException goes to the paired error method.
 */
package com.fenvovio.communityservice.b01_composite.b01_10_property_evaluation.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.communityservice.b01_composite.b01_10_property_evaluation.bean.EvaluationBean;
import com.fenvovio.communityservice.b01_composite.b01_10_property_evaluation.bean.ImpressionAndCountBean;
import com.fenvovio.communityservice.b01_composite.b01_10_property_evaluation.bean.RatInfoBean;

import java.util.HashMap;

public class PropertyEvaluationModel extends BaseModel {

    /**
     * Holds a finish and an error method for each of the five requests; the presenter implements
     * it and passes itself in as this callback.
     */
    interface IPropertyEvaluationCall {
        /**
         * 请求本月评价信息完成
         */
        void finishRatInfo(RatInfoBean bean);

        /**
         * 请求本月评价信息异常
         *
         * @param throwable ex
         */
        void ratInfoError(Throwable throwable);

        /**
         * 请求评论列表完成
         */
        void finishEvaluationList(EvaluationBean bean);

        /**
         * 请求评论列表异常
         *
         * @param throwable ex
         */
        void evaluationListError(Throwable throwable);

        /**
         * 获取印象信息和评论总数完成
         */
        void finishInitImpressionAndEvaluationCount(ImpressionAndCountBean bean);

        /**
         * 获取印象信息和评论总数异常
         *
         * @param throwable ex
         */
        void initImpressionAndEvaluationCountError(Throwable throwable);

        /**
         * 点赞完成
         */
        void finishGiveLike();

        /**
         * 点赞异常
         *
         * @param throwable ex
         */
        void giveLikeError(Throwable throwable);
        /**
         * 回复完成
         */
        void finishReply(String retUserName);

        /**
         * 回复异常
         *
         * @param throwable ex
         */
        void replyError(Throwable throwable);
    }

    /**
     * Receives every result; it is set once in the constructor and used by all five response
     * handlers.
     */
    private IPropertyEvaluationCall mCall;

    /**
     * Package-private, so it can only be built from within the mvp package, where the presenter
     * creates it with itself as the callback.
     */
    PropertyEvaluationModel(IPropertyEvaluationCall call) {
        mCall = call;
    }

    /**
     * 请求评论列表
     */
    public void getEvaluationList(HashMap<String, Object> hashMap) {
        // The map is sent as given, so it carries every key the caller has put in it, including
        // the page number.
        apiService.getCommunityEvaluationList(hashMap)
                .compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void success(String data) {
                // The JSON data string is turned into an EvaluationBean here, and the bean is
                // passed on without further checks.
                EvaluationBean bean = GsonUtils.parserJsonToObject(data, EvaluationBean.class);
                mCall.finishEvaluationList(bean);
            }

            @Override
            public void error(ApiException e) {
                mCall.evaluationListError(e);
            }
        }));
    }

    /**
     * 获取印象信息和评论总数
     */
    public void getImpressionAndEvaluationCount(HashMap<String, Object> hashMap) {

        apiService.getCommunityImpressionAndEvaluationCount(hashMap)
                .compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void success(String data) {
                ImpressionAndCountBean bean = GsonUtils.parserJsonToObject(data, ImpressionAndCountBean.class);
                mCall.finishInitImpressionAndEvaluationCount(bean);
            }

            @Override
            public void error(ApiException e) {
                mCall.initImpressionAndEvaluationCountError(e);
            }
        }));
    }

    /**
     * 请求本月评价信息
     */
    public void getRatInfo(HashMap<String, Object> hashMap) {
        apiService.getCommunityMothRatInfo(hashMap)
                .compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void success(String data) {
                RatInfoBean bean = GsonUtils.parserJsonToObject(data, RatInfoBean.class);
                mCall.finishRatInfo(bean);
            }

            @Override
            public void error(ApiException e) {
                mCall.ratInfoError(e);
            }
        }));
    }

    /**
     * 点赞
     */
    public void giveLike(HashMap<String, Object> hashMap) {
        apiService.communityGiveLike(hashMap)
                .compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void success(String data) {
                // The response body is not read; reaching success is enough for the like to count
                // as done.
                mCall.finishGiveLike();
            }

            @Override
            public void error(ApiException e) {
                mCall.giveLikeError(e);
            }
        }));
    }


    /**
     * 回复
     */
    public void submitReply(HashMap<String, Object> hashMap) {
        apiService.submitCommunityReply(hashMap)
                .compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void success(String data) {
                // strip the surrounding quotes of the returned string
                String finalDataString = data.substring(1, data.length() - 1);
                // The unquoted string goes to the view as the replying user's name, e.g. a quoted
                // response "Tom" becomes Tom. Data shorter than two characters makes the substring
                // above throw.
                mCall.finishReply(finalDataString);
            }

            @Override
            public void error(ApiException e) {
                mCall.replyError(e);
            }
        }));
    }

}
