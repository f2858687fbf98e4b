/*
 * Sends the two password requests to the server and reports each outcome through the one listener
 * given at construction. Each call composes the API observable with CommonTransformer and
 * subscribes a BaseObserver. Its callback forwards to the listener with type 1 on success, or type
 * 0 and the ApiException on error.
 */
package com.fenvovio.mine.e06_main.e06_11_amend_pwd.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AmendPwdModel extends BaseModel {

    /**
     * Set once in the constructor and called without a null check for every result, errors
     * included, so it must not be null.
     */
    private OnAmendPwdModelListener onAmendPwdModelLintener;

    interface OnAmendPwdModelListener {

        /**
         * On success, type is 1 with the parsed reply and a null exception; on failure, type is 0
         * with a null object and the exception.
         */
        void checkOriginalPwdListener(int type, JSONObject jsonObject, ApiException apiException);

        void updatePwdListener(int type, Object obj, ApiException apiException);

    }

    AmendPwdModel(OnAmendPwdModelListener onAmendPwdModelLintener) {
        this.onAmendPwdModelLintener = onAmendPwdModelLintener;
    }

    // 校验原始密码
    void checkOriginalPwd(Map<String, Object> map) {
        apiService.checkOriginalPwd(map)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException apiException) {
                        onAmendPwdModelLintener.checkOriginalPwdListener(0, null, apiException);
                    }

                    @Override
                    public void success(String result) {
                        // If the reply text is not valid JSON, the stack trace is printed and the
                        // listener is not called at all.
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            onAmendPwdModelLintener.checkOriginalPwdListener(1, jsonObject, null);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    // 修改密码
    void updatePwd(Map<String, Object> map) {
        apiService.updatePwd(map)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver<>(new OnBaseCallback() {
                    @Override
                    public void error(ApiException apiException) {
                        onAmendPwdModelLintener.updatePwdListener(0, null, apiException);
                    }

                    @Override
                    public void success(String result) {
                        // The reply body is not read, so success carries no payload to the
                        // listener.
                        onAmendPwdModelLintener.updatePwdListener(1, null, null);
                    }
                }));
    }

}
