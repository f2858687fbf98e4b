/*
 * Sends the check-code and number-update requests through the static BaseModel.apiService and
 * reports each outcome to the listener given at construction. Both methods compose the call with
 * CommonTransformer and subscribe a BaseObserver. That observer's success or error callback
 * becomes a listener call with type 1 or 0. The response body is never read, so callers learn only
 * whether each request succeeded.
 */
package com.fenvovio.mine.e06_main.e06_06_bind_phone.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;

import java.util.Map;

public class ChangePhoneModel extends BaseModel {

    private OnChangePhoneModel onChangePhoneModel;

    interface OnChangePhoneModel {

        /**
         * type is 1 from the success callback and 0 from the error callback; object is always null
         * here, and exception is set only on the error path.
         */
        void getCheckCodeListener(int type, Object object, ApiException exception);

        void updateTelephoneListener(int type, Object object, ApiException exception);
    }

    ChangePhoneModel(OnChangePhoneModel onChangePhoneModel) {
        this.onChangePhoneModel = onChangePhoneModel;
    }

    void getCheckCodeModel(Map<String, Object> map) {
        BaseModel.apiService.getCode(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {

                    @Override
                    public void success(String jsonData) {
                        // jsonData is ignored; the listener gets no data, only the success signal.
                        onChangePhoneModel.getCheckCodeListener(1, null, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        // The ApiException from BaseObserver is passed on unchanged so the
                        // presenter can show its message.
                        onChangePhoneModel.getCheckCodeListener(0, null, e);
                    }
                }));
    }

    void updateTelephoneModel(Map<String, Object> map) {
        BaseModel.apiService.updatePhoneNumber(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {

                    @Override
                    public void success(String jsonData) {
                        onChangePhoneModel.updateTelephoneListener(1, null, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        onChangePhoneModel.updateTelephoneListener(0, null, e);
                    }
                }));
    }
}
