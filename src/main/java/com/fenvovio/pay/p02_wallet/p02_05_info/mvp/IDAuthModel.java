/*
 * Sends the ID-card check through the inherited apiService and reports to the listener set at
 * construction: status 0 with the ApiException on error, or status 1 with the response parsed as a
 * JSONObject.
 */
package com.fenvovio.pay.p02_wallet.p02_05_info.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class IDAuthModel extends BaseModel {

    private OnIDAuthModelListener onIDAuthModelListener;

    IDAuthModel(OnIDAuthModelListener onIDAuthModelListener) {
        this.onIDAuthModelListener = onIDAuthModelListener;
    }

    void verityID(Map<String, Object> params) {
        apiService.checkMyInfo(params)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        onIDAuthModelListener.verityIDListener(0, null, e);
                    }

                    @Override
                    public void success(String result) {
                        try {
                            // A body that is not valid JSON is only printed, and the listener is
                            // not called, so the view gets neither data nor an error.
                            JSONObject dataObject = new JSONObject(result);
                            onIDAuthModelListener.verityIDListener(1, dataObject, null);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * On status 1 e is null; on status 0 dataObject is null.
     */
    interface OnIDAuthModelListener {
        void verityIDListener(int status, JSONObject dataObject, ApiException e);
    }
}
