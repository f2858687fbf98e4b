/*
 * Connects the attention activity to the model: it turns view requests into parameter maps for the
 * model and routes the model's results back to the view. It acts as its own model listener, so
 * results arrive in followListener and getAttentionListListener. Both drop the result if the view
 * is already detached. Otherwise they pass the data on type 1 or show the exception message on any
 * other type.
 */
package com.fenvovio.mine.e06_main.e06_20_my_attention.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.mine.e06_main.e06_20_my_attention.bean.MyAttentionBean;
import com.fenvovio.mine.e06_main.e06_20_my_attention.ui.MyAttentionActivity;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONObject;

public class MyAttentionPresenter extends BasePresenter<MyAttentionActivity> implements MyAttentionContract.MyAttentionPresenter, MyAttentionModel.OnMyAttentionListener {


    private MyAttentionModel simpleGoodsModel;

    public MyAttentionPresenter() {
        if (simpleGoodsModel == null) {
            simpleGoodsModel = new MyAttentionModel(this);
        }
    }

    @Override
    public void follow(String otherUserId) {
        // The server identifies the target user by the neighbourId key.
        Map<String, Object> params = new WeakHashMap<>();
        params.put("neighbourId", otherUserId);
        simpleGoodsModel.follow(params, otherUserId);
    }

    @Override
    public void followListener(int type, JSONObject jsonObject, String otherUserId, ApiException e) {
        if (getIView() == null) {
            return;
        }
        if (type == 1) {
            getIView().backFollow(jsonObject, otherUserId);
        } else {
            getIView().showError(e.getMessage());
        }
    }

    @Override
    public void getAttentionList() {
        // The list request is sent with no parameters.
        Map<String, Object> params = new WeakHashMap<>();
        simpleGoodsModel.getAttentionList(params);
    }

    @Override
    public void getAttentionListListener(int type, List<MyAttentionBean> bean, ApiException e) {
        if (getIView() == null) {
            return;
        }
        if (type == 1) {
            getIView().backAttentionList(bean);
        } else {
            getIView().showError(e.getMessage());
        }
    }
}
