/*
 * Sends the two level requests through the inherited apiService and reports each outcome to the
 * single listener passed to the constructor. Each call composes a CommonTransformer and subscribes
 * a BaseObserver. On success the result string is parsed into the matching bean and passed on with
 * code 0. On error the exception's code and the exception itself are passed with a null bean. The
 * map is handed to the API call as it is, and the presenter always sends it empty.
 */
package com.fenvovio.common.g15_user_level.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.common.g15_user_level.bean.MyLevelBean;
import com.fenvovio.common.g15_user_level.bean.NewLevelBean;

import java.util.Map;

public class MyLevelModel extends BaseModel {

    private MyLevelListener myLevelListener;

    /**
     * Callers treat code 0 as success with a bean. Any other code comes with the ApiException, and
     * the bean is then null.
     */
    interface MyLevelListener {

        void myLevelCallBack(int code, MyLevelBean returnData, ApiException e);

        void newLevelCallBack(int code, NewLevelBean returnData, ApiException e);
    }

    public MyLevelModel(MyLevelListener listener) {
        myLevelListener = listener;
    }

    public void calcRank(Map<String, Object> map) {
        apiService.calcRank(map).compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String result) {
                        // The success string is parsed straight into the bean class, so the JSON
                        // field names must match the bean's field names.
                        NewLevelBean myLevelBean = GsonUtils.parserJsonToObject(result, NewLevelBean.class);
                        myLevelListener.newLevelCallBack(0, myLevelBean, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        myLevelListener.newLevelCallBack(e.getCode(), null, e);
                    }
                }));
    }

    public void getMyRankInfo(Map<String, Object> map) {
        apiService.getMyRankInfo(map).compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String result) {
                        MyLevelBean myLevelBean = GsonUtils.parserJsonToObject(result, MyLevelBean.class);
                        myLevelListener.myLevelCallBack(0, myLevelBean, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        myLevelListener.myLevelCallBack(e.getCode(), null, e);
                    }
                }));
    }
}
