/*
 * Connects the QR screen to MyQRModel. getMyQR starts the request, and the model's callback is
 * passed to the attached MyQRActivity as either the QR data or an error message.
 */
package com.fenvovio.mine.e06_main.e06_10_my_qr.mvp;

import android.support.annotation.Nullable;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.mine.e06_main.e06_10_my_qr.ui.MyQRActivity;

import java.util.WeakHashMap;

import org.json.JSONObject;

/**
 * 创建二维码 Presenter 层
 *
 */
public class MyQRPresenter extends BasePresenter<MyQRActivity> implements MyQRContract.MyQRPresenter, MyQRModel.OnMyQRModelListener {

    private MyQRModel myQRModel;

    public MyQRPresenter() {
        if (myQRModel == null) {
            this.myQRModel = new MyQRModel(this);
        }
    }

    @Override
    public void getMyQR() {
        // The request is sent with an empty parameter map.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        myQRModel.getMyQR(params);
    }

    @Override
    public void getMyQRListener(int code, @Nullable JSONObject data, @Nullable ApiException e) {
        // Results that arrive after the view has detached are dropped.
        if (getIView() == null) {
            return;
        }

        if (code == 1) {
            getIView().backMyQR(data);
        } else {
            //显示错误信息
            getIView().showError(e.getMessage());
        }
    }
}
