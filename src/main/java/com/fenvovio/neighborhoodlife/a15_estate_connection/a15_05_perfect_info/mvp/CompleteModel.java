/*
 * Sends the relation-info submission through apiService and reports the outcome to the single
 * listener given at construction.
 */
package com.fenvovio.neighborhoodlife.a15_estate_connection.a15_05_perfect_info.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;

import java.util.Map;

@Deprecated
public class CompleteModel extends BaseModel {
    private CompleteModelListener completeModelListener;

    public CompleteModel(CompleteModelListener completeModelListener) {
        this.completeModelListener = completeModelListener;
    }

    /**
     * 提交关系信息 接口
     */
    public void submitConne(Map<String, Object> map) {
        // CommonTransformer is composed before subscribing, and BaseObserver routes the result to
        // error or success. On success the body is ignored and the listener gets code 0 with a
        // null exception; on failure it gets the exception's own code plus the exception, so the
        // listener tells the outcomes apart only by whether the code is 0.
        apiService.submitConne(map).compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException apiException) {
                        completeModelListener.submitConneCallBack(apiException.getCode(), apiException);
                    }

                    @Override
                    public void success(String result) {
                        completeModelListener.submitConneCallBack(0, null);
                    }
                }));

    }

    /**
     * Package-private, so only classes in this package, such as CompletePresenter, can implement
     * it.
     */
    interface CompleteModelListener {
        void submitConneCallBack(int code, ApiException apiException);
    }
}
