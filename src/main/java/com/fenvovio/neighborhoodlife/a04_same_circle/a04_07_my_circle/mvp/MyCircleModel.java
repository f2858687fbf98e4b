/*
 * Requests the user's circles through apiService and reports the outcome to the single listener
 * supplied at construction. On success the response string is parsed into MyCircle and passed with
 * code 0 and no exception. On failure the ApiException's code and the exception itself are passed
 * with a null MyCircle.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_07_my_circle.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_07_my_circle.bean.MyCircle;

import java.util.Map;

public class MyCircleModel extends BaseModel {

    private MyCircleModelModelListener myCircleModelModelListener;

    public MyCircleModel(MyCircleModelModelListener myCircleModelModelListener) {
        this.myCircleModelModelListener = myCircleModelModelListener;
    }

    public void getMyCircle(Map<String, Object> mapParams) {
        apiService.myCircle(mapParams)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String obj) {
                        MyCircle myCircle = GsonUtils.parserJsonToObject(obj, MyCircle.class);
                        // Code 0 is the value the presenter tests to choose the success path.
                        myCircleModelModelListener.myCircleModelCallBack(0, myCircle, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        // The MyCircle argument is null here, so listeners must read the error
                        // from e.
                        myCircleModelModelListener.myCircleModelCallBack(e.getCode(), null, e);
                    }
                }));
    }

    interface MyCircleModelModelListener {

        void myCircleModelCallBack(int Code, MyCircle myCircle, ApiException e);

    }
}
