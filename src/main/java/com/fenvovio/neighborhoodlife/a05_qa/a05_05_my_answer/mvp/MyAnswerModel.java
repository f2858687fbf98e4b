/*
 * Requests the user's answers from the API service with the given parameters and parses the
 * response text into a list of MyAnswerBean. Each outcome goes to the listener passed to the
 * constructor: on success, state 1 with the list and a null exception; on error, state 0 with a
 * null list and the exception.
 */
package com.fenvovio.neighborhoodlife.a05_qa.a05_05_my_answer.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodlife.a05_qa.a05_05_my_answer.bean.MyAnswerBean;

import java.util.List;
import java.util.Map;

public class MyAnswerModel extends BaseModel {

    private OnMyAnswerModelListener onMyAskModelListener;

    /**
     * The listener is stored once and receives every result from this model, so it has to outlive
     * the requests.
     */
    MyAnswerModel(OnMyAnswerModelListener onMyAskModelListener) {
        this.onMyAskModelListener = onMyAskModelListener;
    }

    /**
     * 我的回答
     *
     * @param params
     */
    void getMyAnswerList(Map<String, Object> params) {
        // The request passes through CommonTransformer before subscribing, and the callback then
        // receives either the raw result string or an ApiException.
        apiService.getMyResponse(params)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String result) {
                        List<MyAnswerBean> answerBeans = GsonUtils.parserJsonToListObjects(result, MyAnswerBean.class);
                        onMyAskModelListener.getSimpleGoodsDetailsListener(1, answerBeans, null);
                    }

                    @Override
                    public void error(ApiException ex) {
                        onMyAskModelListener.getSimpleGoodsDetailsListener(0, null, ex);
                    }
                }));
    }

    interface OnMyAnswerModelListener {
        void getSimpleGoodsDetailsListener(int state, List<MyAnswerBean> answerBeans, ApiException ex);
    }
}
