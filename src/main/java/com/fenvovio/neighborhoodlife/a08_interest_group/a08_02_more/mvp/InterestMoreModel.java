/*
 * Runs the two channel requests through apiService and reports each outcome to the one listener
 * given at construction. Each call composes CommonTransformer onto the response and subscribes
 * through a BaseObserver. Success reports code 0 with a null exception, and error reports the
 * exception's own code together with the exception. The list request also parses the body into
 * InterestMoreBean objects before reporting.
 */
package com.fenvovio.neighborhoodlife.a08_interest_group.a08_02_more.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodlife.a08_interest_group.a08_02_more.bean.InterestMoreBean;

import java.util.List;
import java.util.Map;

public class InterestMoreModel extends BaseModel {

    /**
     * Receives every result and is set only by the constructor; every success and error path calls
     * it, so a null listener would fail when a response arrives.
     */
    private InterestMoreModelListener interestModelListener;

    public InterestMoreModel(InterestMoreModelListener listener) {
        interestModelListener = listener;
    }

    /**
     * Package-private, so only types in this package, such as the presenter, can implement it.
     */
    interface InterestMoreModelListener {
        /**
         * 关注频道
         */
        void focusChannelGroupCallBack(int code,ApiException apiException);

        /**
         * 获取关注频道
         */
        void getMoreChannelGroupCallBack(int code,List<InterestMoreBean> interestMoreBeanList,ApiException apiException);

    }


    public void focusChannelGroup(Map<String, Object> map) {
        apiService.focusChannelGroup(map)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback<String>() {
                    @Override
                    public void error(ApiException e) {
                        interestModelListener.focusChannelGroupCallBack(e.getCode(), e);
                    }

                    @Override
                    public void success(String result) {
                        interestModelListener.focusChannelGroupCallBack(0,null);
                    }
                }));
    }

    public void getMoreChannelGroup(Map<String, Object> map) {
        apiService.getMoreChannelGroup(map)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback<String>() {
                    @Override
                    public void error(ApiException e) {
                        // On failure no list is built; the listener gets null data together with
                        // the exception.
                        interestModelListener.getMoreChannelGroupCallBack(e.getCode(), null, e);
                    }

                    @Override
                    public void success(String result) {
                        // The success body is read as a JSON array of InterestMoreBean, and that
                        // list is passed on unchanged with code 0.
                        List<InterestMoreBean> interestMoreBeen = GsonUtils.parserJsonToListObjects(result, InterestMoreBean.class);
                        interestModelListener.getMoreChannelGroupCallBack(0, interestMoreBeen, null);
                    }
                }));
    }
}
