/*
 * Turns the view's password strings into request maps for AmendPwdModel and routes the model's
 * listener results back to the attached AmendPwdActivity. The getIView() null check drops results
 * that arrive after the view is gone. Type 1 goes to the view's success callback; any other type
 * shows the exception message.
 */
package com.fenvovio.mine.e06_main.e06_11_amend_pwd.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.mine.e06_main.e06_11_amend_pwd.ui.AmendPwdActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AmendPwdPresenter extends BasePresenter<AmendPwdActivity> implements AmendPwdContract.AmendPwdPresenter, AmendPwdModel.OnAmendPwdModelListener {

    private AmendPwdModel amendPwdModel;

    /**
     * The model receives this presenter as its listener, so its results come back to the two
     * listener methods below.
     */
    public AmendPwdPresenter() {
        if (amendPwdModel == null) {
            amendPwdModel = new AmendPwdModel(this);
        }
    }

    // 校验原始密码
    @Override
    public void checkOriginalPwd(String orginPwd) {
        Map<String, Object> map = new HashMap<>();
        // The original password is sent under the key loginPwd, and updatePwd sends the new one
        // under newPwd.
        map.put("loginPwd", orginPwd);
        amendPwdModel.checkOriginalPwd(map);
    }

    // 校验原始密码
    @Override
    public void checkOriginalPwdListener(int type, JSONObject jsonObject, ApiException apiException) {
        if (getIView() == null) {
            return;
        }
        if (type == 1) {
            getIView().backCheckOriginalPwd(jsonObject);
        } else {
            getIView().showError(apiException.getMessage());
        }
    }

    // 修改密码
    @Override
    public void updatePwd(String newPwd) {
        Map<String, Object> map = new HashMap<>();
        map.put("newPwd", newPwd);
        amendPwdModel.updatePwd(map);
    }

    // 修改密码
    @Override
    public void updatePwdListener(int type, Object obj, ApiException apiException) {
        if (getIView() == null) {
            return;
        }
        if (type == 1) {
            getIView().backUpdatePwd();
        } else {
            getIView().showError(apiException.getMessage());
        }
    }

}
