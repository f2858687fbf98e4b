/*
 * Links the activity and the model. It puts the phone number and code into request maps, calls the
 * model, and turns the model's callbacks into view calls. Each callback first checks getIView()
 * and drops the result if the view is gone. Only the registration check shows a progress
 * indicator, which it hides when its callback arrives; the code request shows none.
 */
package com.fenvovio.mine.e03_forgotpassword.e03_01_identity_phone.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.mine.e03_forgotpassword.e03_01_identity_phone.bean.ForgetCheckedBean;
import com.fenvovio.mine.e03_forgotpassword.e03_01_identity_phone.ui.ForgetPasswordActivity;

import java.util.HashMap;
import java.util.Map;

public class ForgetPasswordPresenter extends BasePresenter<ForgetPasswordActivity> implements ForgetPasswordContract.ForgetPasswordPresenter, ForgetPasswordModel.ForgetPasswordModellListener {

    private ForgetPasswordModel forgetPasswordModel;

    public ForgetPasswordPresenter() {
        // The field is always null at this point, so the model is always created here, with this
        // presenter as its listener.
        if (forgetPasswordModel == null) {
            forgetPasswordModel = new ForgetPasswordModel(this);
        }
    }


    @Override
    public void getCode(String telephone) {
        Map<String, Object> map = new HashMap<>();
        map.put("telephone", telephone);
        forgetPasswordModel.getForgetCodeModel(map);
    }

    // 检验验证码是否正确以及是否已经注册
    @Override
    public void isTelRegister(String telephone, String checkCode) {
        // Returns before showProgress, so no request is sent when there is no view to receive the
        // matching hideProgress.
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        Map<String, Object> map = new HashMap<>();
        map.put("telephone", telephone);
        map.put("checkCode", checkCode);
        forgetPasswordModel.isTelRegister(map);
    }


    @Override
    public void forgetCodeCallBack(int code, ApiException e) {
        if (getIView() == null) {
            return;
        }
        if (code == 0) {
            getIView().forgetCodeSuccess();
        } else {
            // Takes the code and message from the exception rather than from the code parameter.
            // On this path the model always passes a non-null exception.
            getIView().forgetCodeFail(e.getCode(), e.getMessage());
        }
    }

    @Override
    public void isTelRegisterCallBack(int code, ForgetCheckedBean s, ApiException e) {
        if (getIView() == null) {
            return;
        }
        // Progress is hidden before the branch, so it ends on both success and failure.
        getIView().hideProgress();
        if (code == 0) {
            getIView().isTelRegisterSuccess(s);
        } else {
            getIView().isTelRegisterFail(e.getCode(), e.getMessage());
        }

    }
}
