/*
 * Sends the two recovery requests through the inherited apiService and reports each result to the
 * single listener given at construction. Each request passes through CommonTransformer and
 * BaseObserver. On success the callback gets code 0 and a null exception. On error it gets the
 * ApiException's own code and the exception. The registration check also parses the success
 * response into a ForgetCheckedBean with GsonUtils before passing it on.
 */
package com.fenvovio.mine.e03_forgotpassword.e03_01_identity_phone.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.mine.e03_forgotpassword.e03_01_identity_phone.bean.ForgetCheckedBean;

import java.util.Map;

public class ForgetPasswordModel extends BaseModel {
    /**
     * Must not be null: every success and error path calls it without a check.
     */
    private ForgetPasswordModel.ForgetPasswordModellListener forgetPasswordModellListener;

    public ForgetPasswordModel(ForgetPasswordModel.ForgetPasswordModellListener forgetPasswordModellListener) {
        this.forgetPasswordModellListener = forgetPasswordModellListener;
    }

    public void getForgetCodeModel(Map<String, Object> map) {
        apiService.getCode(map)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver<>(new OnBaseCallback(){
                    @Override
                    public void error(ApiException e) {
                        // Forwards the error's own code, and the presenter treats only 0 as
                        // success.
                        forgetPasswordModellListener.forgetCodeCallBack(e.getCode(), e);
                    }

                    @Override
                    public void success(String response) {
                        forgetPasswordModellListener.forgetCodeCallBack(0, null);
                    }

                }));
    }

    public void isTelRegister(Map<String, Object> map) {
        apiService.isTelRegister(map)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver<>(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        forgetPasswordModellListener.isTelRegisterCallBack(e.getCode(), null, e);
                    }

                    @Override
                    public void success(String response) {
                        // The activity ignores a null bean, so a response that parses to null
                        // shows no message.
                        ForgetCheckedBean bean = GsonUtils.parserJsonToObject(response, ForgetCheckedBean.class);
                        forgetPasswordModellListener.isTelRegisterCallBack(0, bean, null);
                    }

                }));
    }

    /**
     * Implemented by the presenter. Code 0 marks success, and on that path the exception is null.
     */
    interface ForgetPasswordModellListener {
        void forgetCodeCallBack(int code, ApiException e);

        void isTelRegisterCallBack(int code, ForgetCheckedBean s, ApiException e);
    }
}
