/*
 * Sends the phone-verification requests through the inherited apiService and reports each outcome
 * to the one listener given at construction. Every request goes through CommonTransformer and a
 * BaseObserver, whose callback calls the matching listener method with status 1 on success or 0
 * with the ApiException on error. Only the info request passes response data on, parsed as a
 * JSONObject.
 */
package com.fenvovio.pay.p02_wallet.p02_04_yy.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyPhoneModel extends BaseModel {

    /**
     * Receives every result; it is set once in the package-private constructor, so instances are
     * built from this package.
     */
    private OnVerifyPhoneModelListener onVerifyPhoneModelListener;

    VerifyPhoneModel(OnVerifyPhoneModelListener onVerifyPhoneModelListener) {
        this.onVerifyPhoneModelListener = onVerifyPhoneModelListener;
    }

    void getCheckCode(Map<String, Object> params) {
        apiService.getCode(params)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        onVerifyPhoneModelListener.getCheckCodeListener(0, null, e);
                    }

                    @Override
                    public void success(String result) {
                        // The response body is ignored here, so success carries no data.
                        onVerifyPhoneModelListener.getCheckCodeListener(1, null, null);
                    }
                }));
    }

    void getVerityInfo(Map<String, Object> params) {
        apiService.getVerityInfo(params)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        onVerifyPhoneModelListener.getVerityInfoListener(0, null, e);
                    }

                    @Override
                    public void success(String result) {
                        try {
                            // If the body is not valid JSON, the exception is printed and the
                            // listener is not called at all, so the presenter hears nothing for
                            // this request.
                            JSONObject dataObject = new JSONObject(result);
                            onVerifyPhoneModelListener.getVerityInfoListener(1, dataObject, null);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    void verityPhone(Map<String, Object> params){
        apiService.verifyCheckCode(params)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        onVerifyPhoneModelListener.verityPhoneListener(0, null, e);
                    }

                    @Override
                    public void success(String result) {
                        onVerifyPhoneModelListener.verityPhoneListener(1, null, null);
                    }
                }));
    }

    /**
     * Status is 1 for success and 0 for error; on error the data argument is null and e holds the
     * failure, and on success e is null.
     */
    interface OnVerifyPhoneModelListener {
        void getCheckCodeListener(int status, Object data, ApiException e);
        void getVerityInfoListener(int status, JSONObject dataObject, ApiException e);
        void verityPhoneListener(int status, Object data, ApiException e);
    }
}
