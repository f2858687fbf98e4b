/*
 * Links the activity and the model. getResetPwd turns the phone and password into a request map
 * for the model, and the model's two callbacks are relayed to the attached activity. Results
 * arriving when no view is attached are dropped.
 */
package com.fenvovio.mine.e03_forgotpassword.e03_02_reset_pwd.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.mine.e03_forgotpassword.e03_02_reset_pwd.ui.ForgetPasswordNextActivity;

import java.util.HashMap;
import java.util.Map;

public class ForgetPasswordNextPresenter extends BasePresenter<ForgetPasswordNextActivity>
        implements ForgetPasswordNextContract.ForgetPasswordNextPresenter,
        ForgetPasswordNextModel.ForgetPasswordNextModelListener {

    private ForgetPasswordNextModel forgetPasswordNextModel;

    public ForgetPasswordNextPresenter() {
        if (forgetPasswordNextModel == null) {
            // The model keeps this presenter as its listener, so its callbacks land in the two
            // methods below.
            forgetPasswordNextModel = new ForgetPasswordNextModel(this);
        }
    }

    /**
     * Model层回调数据
     */
    @Override
    public void forgetPasswordNextFailure(ApiException ae) {
        // The request is asynchronous and the view may be detached by the time it ends; returning
        // here discards the error.
        if (getIView() == null) return;
        //请求失败
        getIView().ForgetResetPwdFailure(ae.getCode(), ae.getMessage());
    }

    /**
     * Model层回调数据
     */
    @Override
    public void forgetPasswordNextSuccess(String object) {
        if (getIView() == null) return;
        getIView().ForgetResetPwdSuccess(object);
    }

    /**
     * Contract中定义的方法
     **/
    @Override
    public void getResetPwd(String telephone, String password) {
        Map<String, Object> map = new HashMap<>();
        // These keys are the request field names, so the password travels under loginPwd.
        map.put("telephone",telephone);
        map.put("loginPwd",password);
        forgetPasswordNextModel.getForgetPasswordNextModel(map);

    }
}
