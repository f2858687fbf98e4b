/*
 * Requests the user's QR code data from the API and passes the parsed result to a listener.
 * getMyQR sends the params through apiService with CommonTransformer. The BaseObserver callback
 * turns the response string into a JSONObject before reporting it through OnMyQRModelListener.
 */
package com.fenvovio.mine.e06_main.e06_10_my_qr.mvp;

import android.support.annotation.Nullable;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyQRModel extends BaseModel {

    private static final String TAG = "MyQRModel";

    private OnMyQRModelListener onMyQRModelListener;

    MyQRModel(OnMyQRModelListener onMyQRModelListener) {
        this.onMyQRModelListener = onMyQRModelListener;
    }

    void getMyQR(Map<String, Object> params) {
        apiService.createMyQRcode(params)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(@Nullable String response) {
                        try {
                            JSONObject data = new JSONObject(response);
                            // Code 1 marks success, and the listener then gets the parsed object
                            // with a null exception.
                            onMyQRModelListener.getMyQRListener(1, data, null);
                        } catch (JSONException e) {
                            // A response that is not valid JSON is only printed, so the listener
                            // is not called for it.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(ApiException e) {
                        // Code 0 with null data signals failure and carries the ApiException.
                        onMyQRModelListener.getMyQRListener(0, null, e);
                    }
                }));
    }

    public interface OnMyQRModelListener {
        void getMyQRListener(int code, @Nullable JSONObject data, @Nullable ApiException e);
    }
}
