/*
 * Sends three requests through apiService and reports each outcome to the single listener given at
 * construction. Each method passes the caller's parameter map through unchanged, applies
 * CommonTransformer, and subscribes with a BaseObserver. That observer's callback turns the
 * response into one listener call: code 0 plus any parsed data on success, or the ApiException's
 * code plus the exception on error. The methods return at once, and results arrive later through
 * the listener.
 */
package com.fenvovio.neighborhoodlife.a15_estate_connection.a15_03_other_connection.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_02_my_connection.bean.ConnectBean;

import java.util.Map;

public class OtherConnectionModel extends BaseModel {

    /**
     * Receives every result. It is only assigned in the constructor.
     */
    private OtherConnectionModelListener otherConnectionModelListener;

    public OtherConnectionModel(OtherConnectionModelListener otherConnectionModelListener) {
        this.otherConnectionModelListener = otherConnectionModelListener;
    }

    //获取数据
    public void getConneShow(Map<String, Object> map) {
        apiService.getConneShow(map)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        // Data is null on this path, so the listener must check the code before
                        // using the bean.
                        otherConnectionModelListener.getConneShowCallBack(e.getCode(), null, e);
                    }

                    @Override
                    public void success(String result) {
                        // The raw JSON string is parsed into a ConnectBean here, so the listener
                        // gets a typed object. Code 0 is what the presenter treats as success.
                        ConnectBean connectBean = GsonUtils.parserJsonToObject(result, ConnectBean.class);
                        otherConnectionModelListener.getConneShowCallBack(0, connectBean, null);
                    }
                }));
    }

    //关注用户
    public void setCollectConne(Map<String, Object> map) {
        apiService.setCollectConne(map)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        otherConnectionModelListener.setCollectConneCallBack(e.getCode(), e);
                    }

                    @Override
                    public void success(String result) {
                        // The response body is ignored, and only success or failure is reported.
                        otherConnectionModelListener.setCollectConneCallBack(0, null);
                    }
                }));
    }

    //点击次数
    public void setLinkNum(Map<String, Object> map) {
        apiService.setLinkNum(map)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        otherConnectionModelListener.setLinkNumCallBack(e.getCode(), e);
                    }

                    @Override
                    public void success(String result) {
                        otherConnectionModelListener.setLinkNumCallBack(0, null);
                    }
                }));
    }

    /**
     * Package-private callback set that the presenter implements. On success the code is 0 and the
     * exception null; on error both come from the ApiException.
     */
    interface OtherConnectionModelListener {
        void getConneShowCallBack(int code, ConnectBean connectBean, ApiException e);

        void setCollectConneCallBack(int code, ApiException e);

        void setLinkNumCallBack(int code, ApiException e);
    }
}
