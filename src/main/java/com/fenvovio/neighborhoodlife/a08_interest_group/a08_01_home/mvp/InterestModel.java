/*
 * Sends the three interest requests through apiService and reports each result to the single
 * listener given at construction. Every call composes the response with CommonTransformer and
 * subscribes a BaseObserver that wraps an OnBaseCallback. On error the listener gets the
 * exception's code and the exception; on success it gets 0 and the parsed data. Results come back
 * only through the listener, never as return values.
 */
package com.fenvovio.neighborhoodlife.a08_interest_group.a08_01_home.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodlife.a08_interest_group.a08_01_home.bean.InterestHomeBean;
import com.fenvovio.neighborhoodlife.a14_commmon_dalog.bean.InterestGroupBean;

import java.util.List;
import java.util.Map;

/**
 * Runs the interest channel requests; code 0 means success.
 */
public class InterestModel extends BaseModel {

    /**
     * The listener is set once in the constructor and every callback goes to it, so it must not be
     * null.
     */
    private InterestModelListener listener;

    public InterestModel(InterestModelListener listener) {
        this.listener = listener;
    }

    interface InterestModelListener {
        void getChannelListCallBack(int code, InterestGroupBean data, ApiException e);

        void focusChannelGroupCallBack(int code, ApiException e);

        void getChannelGroupListCallBack(int code, List<InterestHomeBean> data, ApiException e);
    }

    public void getChannelList(Map<String, Object> map) {
        apiService.getChannelList(map)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback<String>() {
                    @Override
                    public void error(ApiException e) {
                        // Error results carry null data, so the listener must use the code to tell
                        // the outcomes apart.
                        listener.getChannelListCallBack(e.getCode(), null, e);
                    }

                    @Override
                    public void success(String result) {
                        // On success the body string is parsed into one InterestGroupBean, passed
                        // with code 0 and no exception.
                        listener.getChannelListCallBack(0, GsonUtils.parserJsonToObject(result, InterestGroupBean.class), null);
                    }
                }));
    }

    public void focusChannelGroup(Map<String, Object> map) {
        apiService.focusChannelGroup(map)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback<String>() {
                    @Override
                    public void error(ApiException e) {
                        listener.focusChannelGroupCallBack(e.getCode(), e);
                    }

                    @Override
                    public void success(String result) {
                        // The body is not read here; success is signalled only by code 0.
                        listener.focusChannelGroupCallBack(0, null);
                    }
                }));
    }

    public void getChannelGroupList(Map<String, Object> map) {
        apiService.getChannelGroupList(map)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback<String>() {
                    @Override
                    public void error(ApiException e) {
                        listener.getChannelGroupListCallBack(e.getCode(), null, e);
                    }

                    @Override
                    public void success(String result) {
                        // Here the body is parsed as an array into a list of InterestHomeBean
                        // rather than a single object.
                        listener.getChannelGroupListCallBack(0, GsonUtils.parserJsonToListObjects(result, InterestHomeBean.class), null);
                    }
                }));
    }
}
