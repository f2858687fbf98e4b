/*
 * Sends the dialog's four network requests through the apiService inherited from BaseModel and
 * hands each outcome to the one CommonDialogModelListener given at construction. Every request
 * follows the same path: compose with CommonTransformer, then subscribe a BaseObserver that wraps
 * an OnBaseCallback. Success is reported with code 0, and failure with the ApiException's code and
 * the exception itself. The two list requests parse the JSON string into a bean before reporting,
 * and the two follow requests discard the response body.
 */
package com.fenvovio.neighborhoodlife.a14_commmon_dalog.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodlife.a14_commmon_dalog.bean.CircleBean;
import com.fenvovio.neighborhoodlife.a14_commmon_dalog.bean.InterestGroupBean;

import java.util.Map;

public class CommonDialogModel extends BaseModel {

    private CommonDialogModelListener commonDialogModelListener;

    /**
     * The listener is required, because every callback calls it without a null check.
     */
    public CommonDialogModel(CommonDialogModelListener commonDialogModelListener) {
        this.commonDialogModelListener = commonDialogModelListener;
    }

    public void getCircleAllList(Map<String, Object> mapParams) {
        apiService.getCircleAllList(mapParams)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {

                    @Override
                    public void success(String json) {
                        // The success JSON is turned into a CircleBean here, so the listener only
                        // ever receives the parsed bean, never the raw string.
                        CircleBean circleBean = GsonUtils.parserJsonToObject(json, CircleBean.class);
                        commonDialogModelListener.getCircleAllListCallBack(0, circleBean, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        // On failure the bean is null, and the exception carries the message that
                        // the presenter passes on to the view.
                        commonDialogModelListener.getCircleAllListCallBack(e.getCode(), null, e);
                    }
                }));
    }

    public void focusCricle(Map<String, Object> mapParams) {
        apiService.focusCricle(mapParams)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {

                    @Override
                    public void success(String json) {
                        // Only the outcome of a follow request matters, so the body is ignored and
                        // null is passed as the exception.
                        commonDialogModelListener.focusCricleCallBack(0, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        commonDialogModelListener.focusCricleCallBack(e.getCode(), e);
                    }
                }));
    }

    public void getChannelList(Map<String, Object> mapParams) {
        apiService.getChannelList(mapParams)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {

                    @Override
                    public void success(String json) {
                        InterestGroupBean interestGroupBean = GsonUtils.parserJsonToObject(json, InterestGroupBean.class);
                        commonDialogModelListener.getChannelListCallBack(0, interestGroupBean, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        // Same pattern as the circle list: no bean on failure, only the code and
                        // the exception.
                        commonDialogModelListener.getChannelListCallBack(e.getCode(), null, e);
                    }
                }));
    }

    public void focusChannelGroup(Map<String, Object> mapParams) {
        apiService.focusChannelGroup(mapParams)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {

                    @Override
                    public void success(String json) {
                        commonDialogModelListener.focusChannelGroupCallBack(0, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        commonDialogModelListener.focusChannelGroupCallBack(e.getCode(), e);
                    }
                }));
    }

    /**
     * Package-private, so only classes in this mvp package, such as the presenter, can receive
     * model results. Success calls pass 0 and a null exception; failure calls pass the exception
     * and its code.
     */
    interface CommonDialogModelListener {
        void getCircleAllListCallBack(int code, CircleBean circleBean, ApiException e);
        void focusCricleCallBack(int code, ApiException e);

        void getChannelListCallBack(int code, InterestGroupBean interestGroupBean, ApiException e);
        void focusChannelGroupCallBack(int code, ApiException e);
    }
}
