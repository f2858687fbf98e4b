/*
 * Runs the connection-show request and reports its outcome to one listener. getConneShow sends the
 * parameter map through apiService, applies CommonTransformer, and subscribes a BaseObserver. The
 * observer's callback either parses the success string into a ConnectBean or forwards the
 * ApiException. Both paths end in getConneShowCallBack, with code 0 marking success. The listener
 * is fixed at construction and shared by every request this model makes.
 */
package com.fenvovio.neighborhoodlife.a15_estate_connection.a15_02_my_connection.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_02_my_connection.bean.ConnectBean;

import java.util.Map;

public class MyConnectionModel extends BaseModel {
    private MyConnectionModelListener myConnectionModelListener;

    public MyConnectionModel(MyConnectionModelListener myConnectionModelListener) {
        this.myConnectionModelListener = myConnectionModelListener;

    }

    public void getConneShow(Map<String, Object> params) {
        apiService.getConneShow(params)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        // On error the bean is null and the exception's own code is passed on, so
                        // listeners must read the exception, not the bean.
                        myConnectionModelListener.getConneShowCallBack(e.getCode(), null, e);
                    }

                    @Override
                    public void success(String data) {
                        ConnectBean connectBean = GsonUtils.parserJsonToObject(data, ConnectBean.class);
                        // Code 0 is the success signal the presenter tests, and the exception is
                        // null here; the bean is passed on exactly as parsed, with no null check.
                        myConnectionModelListener.getConneShowCallBack(0, connectBean, null);
                    }
                })
                );
    }

    /**
     * Has no access modifier, so only types in this package, such as MyConnectionPresenter, can
     * implement it.
     */
    interface MyConnectionModelListener {
        void getConneShowCallBack(int code, ConnectBean data, ApiException e);
    }
}
