/*
 * Sends two network requests through the inherited apiService. Each request goes through
 * CommonTransformer and is subscribed with a BaseObserver. The outcome is reported to a single
 * listener that is fixed at construction. On success the listener gets status 1 with the parsed
 * body and a null exception. On failure it gets status 0 with a null body and an ApiException.
 */
package com.fenvovio.mine.d05_my_shop.d05_06_contend_ad.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.exception.ErrorType;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.mine.d05_my_shop.d05_06_contend_ad.bean.DrawInfo;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ContendADModel extends BaseModel {

    private static final String TAG = "ContendADModel";
    /**
     * Set only in the constructor and called without a null check, so it must be given before any
     * request runs.
     */
    private OnContendADModelListener onContendADModelListener;

    interface OnContendADModelListener {

        /**
         * The status is 1 with a non-null JSONObject and a null exception, or 0 with a null object
         * and the exception.
         */
        void drawAdvertisementListener(int status, JSONObject jsonObject, ApiException e);

        void getDrawInfoListener(int status, DrawInfo drawInfo, ApiException e);

    }

    ContendADModel(OnContendADModelListener onContendADModelListener) {
        this.onContendADModelListener = onContendADModelListener;
    }

    void drawAdvertisement(Map<String, Object> map) {

        apiService.drawAdvertisement(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        // Network and server errors from BaseObserver are passed on unchanged.
                        onContendADModelListener.drawAdvertisementListener(0, null, e);
                    }

                    @Override
                    public void success(String response) {

                        // A success body that fails to parse as JSON is passed on as a parse error.
                        try {
                            // The whole success body must be a JSON object; a JSON array or plain
                            // text lands in the catch below.
                            JSONObject jsonObject = new JSONObject(response);
                            onContendADModelListener.drawAdvertisementListener(1, jsonObject, null);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // The parse failure is turned into a new ApiException with
                            // PARSE_ERROR, so the listener always receives an exception when the
                            // status is 0.
                            onContendADModelListener.drawAdvertisementListener(0, null,
                                    new ApiException(ErrorType.PARSE_ERROR, "解析错误", null));
                        }

                    }
                }));

    }

    void getDrawInfo(Map<String, Object> map) {

        apiService.getDrawInfo(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        // Failures are passed on with status 0, the same way as in
                        // drawAdvertisement.
                        onContendADModelListener.getDrawInfoListener(0, null, e);
                    }

                    @Override
                    public void success(String response) {

                        // The body is mapped to DrawInfo by GsonUtils. This path has no
                        // parse-error branch, so whatever the call returns is passed on with
                        // status 1.
                        DrawInfo drawInfo = GsonUtils.parserJsonToObject(response, DrawInfo.class);
                        onContendADModelListener.getDrawInfoListener(1, drawInfo, null);

                    }
                }));
    }

}
