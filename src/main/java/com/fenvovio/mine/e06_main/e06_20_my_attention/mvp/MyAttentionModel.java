/*
 * Issues the two network calls behind the attention screen and hands each outcome to a single
 * listener, which is the presenter. Each request is piped through CommonTransformer and subscribed
 * with a BaseObserver whose callback ends in success or error. Listener methods take a type flag,
 * 1 for success with data and 0 for failure with the ApiException, so the receiver branches on
 * that flag.
 */
package com.fenvovio.mine.e06_main.e06_20_my_attention.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.mine.e06_main.e06_20_my_attention.bean.MyAttentionBean;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyAttentionModel extends BaseModel {

    /**
     * Set once in the constructor, and both requests report through it.
     */
    private OnMyAttentionListener onMyAttentionListener;

    MyAttentionModel(OnMyAttentionListener onMyAttentionListener) {
        this.onMyAttentionListener = onMyAttentionListener;
    }


    /**
     * Sends the given params to the attention-status endpoint. otherUserId is not read from the
     * reply; the closure carries it through so the view can tell which row the reply belongs to.
     */
    void follow(Map<String, Object> params, final String otherUserId) {
        apiService.setAttetionStatus(params)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String result) {
                        JSONObject jsonObject = null;
                        try {
                            // The reply body is parsed as a JSON object and passed on with type 1
                            // and no exception.
                            jsonObject = new JSONObject(result);
                            onMyAttentionListener.followListener(1, jsonObject, otherUserId, null);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(ApiException e) {
                        onMyAttentionListener.followListener(0, null, otherUserId, e);
                    }
                }));
    }

    void getAttentionList(Map<String, Object> params) {

        apiService.getAttentionList(params)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String result) {
                        // The reply is parsed into a list of beans and passed on with type 1. On
                        // error the list is null and type is 0.
                        List<MyAttentionBean> bean = GsonUtils.parserJsonToListObjects(result, MyAttentionBean.class);
                        onMyAttentionListener.getAttentionListListener(1, bean, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        onMyAttentionListener.getAttentionListListener(0, null, e);
                    }
                }));
    }

    interface OnMyAttentionListener {
        void getAttentionListListener(int type, List<MyAttentionBean> bean, ApiException e);

        void followListener(int type, JSONObject jsonObject, String otherUserId, ApiException e);
    }
}
