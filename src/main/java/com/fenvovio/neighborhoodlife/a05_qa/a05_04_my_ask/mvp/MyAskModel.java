/*
 * Fetches the current user's question list through the inherited apiService and reports the result
 * to the single listener passed to the constructor. The request observable goes through
 * CommonTransformer and is subscribed with a BaseObserver. Its callback either parses the JSON
 * body into MyAskBean items or forwards the ApiException.
 */
package com.fenvovio.neighborhoodlife.a05_qa.a05_04_my_ask.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodlife.a05_qa.a05_04_my_ask.bean.MyAskBean;

import java.util.List;
import java.util.Map;

public class MyAskModel extends BaseModel {
    private static final String TAG = "PublishAskModel";
    private OnMyAskModelListener onMyAskModelListener;


    interface OnMyAskModelListener {
        void getMyQuestionListListener(int status, List<MyAskBean> bean, ApiException e);
    }

    MyAskModel(OnMyAskModelListener onMyAskModelListener) {
        this.onMyAskModelListener = onMyAskModelListener;
    }

    /**
     * The caller's map is sent unchanged as the request parameters; the result arrives later
     * through the listener, not as a return value.
     */
    void getMyQuestionList(Map<String, Object> map) {
        apiService.getMyQuestions(map)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String json) {
                        // On success, the JSON is parsed into a list, and the listener gets status
                        // 1, the list and a null exception.
                        List<MyAskBean> list = GsonUtils.parserJsonToListObjects(json, MyAskBean.class);
                        onMyAskModelListener.getMyQuestionListListener(1, list, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        // On failure, the listener gets status 0, a null list and the exception.
                        onMyAskModelListener.getMyQuestionListListener(0, null, e);
                    }
                }));
    }

}
