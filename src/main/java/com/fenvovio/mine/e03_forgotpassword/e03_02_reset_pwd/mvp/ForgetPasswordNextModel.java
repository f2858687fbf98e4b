/*
 * Sends the reset-password request through the inherited apiService and reports the outcome to the
 * one listener given at construction. The presenter builds the field map and is that listener, so
 * every result returns to it.
 */
package com.fenvovio.mine.e03_forgotpassword.e03_02_reset_pwd.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;

import java.util.Map;

public class ForgetPasswordNextModel extends BaseModel {

    private ForgetPasswordNextModelListener forgetPasswordNextModelListener;
    public ForgetPasswordNextModel(ForgetPasswordNextModelListener forgetPasswordNextModelListener) {
        this.forgetPasswordNextModelListener = forgetPasswordNextModelListener;
    }

    /**
     * CommonTransformer is applied before subscribing, and BaseObserver routes the String result
     * to success and any failure, as an ApiException, to error. Both are passed to the listener
     * unchanged.
     */
    public void getForgetPasswordNextModel(Map<String, Object> map) {
        apiService.getResetPwd(map).compose(new CommonTransformer()).subscribe(new BaseObserver<>(new OnBaseCallback<String>() {
            @Override
            public void success(String s) {
                forgetPasswordNextModelListener.forgetPasswordNextSuccess(s);
            }

            @Override
            public void error(ApiException e) {
                forgetPasswordNextModelListener.forgetPasswordNextFailure(e);
            }
        }));
    }

    /**
     * Package-private, so only classes in this package, such as the presenter, can receive
     * results.
     */
    interface ForgetPasswordNextModelListener{

        void forgetPasswordNextSuccess(String object);

        void forgetPasswordNextFailure(ApiException ae);

    }
}
