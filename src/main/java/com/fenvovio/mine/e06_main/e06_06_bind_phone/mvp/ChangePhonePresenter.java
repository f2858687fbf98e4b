/*
 * Turns view requests into parameter maps for ChangePhoneModel and routes the model's results back
 * to the attached ChangePhoneActivity. A result that arrives after the view has gone, when
 * getIView() is null, is dropped. Type 1 calls the view's matching success method, and any other
 * type shows the exception's message.
 */
package com.fenvovio.mine.e06_main.e06_06_bind_phone.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.mine.e06_main.e06_06_bind_phone.ui.ChangePhoneActivity;

import java.util.Map;
import java.util.WeakHashMap;

public class ChangePhonePresenter extends BasePresenter<ChangePhoneActivity>
        implements ChangePhoneContract.ChangePhonePresenter, ChangePhoneModel.OnChangePhoneModel {

    private ChangePhoneModel changePhoneModel;

    public ChangePhonePresenter() {
        if (changePhoneModel == null) {
            // The model is given this presenter as its listener, so its results come back through
            // the two listener methods below.
            changePhoneModel = new ChangePhoneModel(this);
        }
    }

    @Override
    public void getCheckCode(String telephone) {
        // The number is stored as the caller passed it; this method neither trims nor validates
        // it.
        Map<String, Object> map = new WeakHashMap<>();
        map.put("telephone", telephone);                        // 手机号码
        changePhoneModel.getCheckCodeModel(map);
    }

    @Override
    public void getCheckCodeListener(int type, Object object, ApiException exception) {
        if (getIView() == null) return;

        if (type == 1) {
            getIView().backCheckCode();
        } else {
            // The model sends a type other than 1 only from its error callback, together with the
            // ApiException received there.
            getIView().showError(exception.getMessage());
        }
    }

    @Override
    public void updatePhoneNumber(String newTelephone, String checkCode) {
        Map<String, Object> map = new WeakHashMap<>();
        // The keys newTelephone and checkCode are what the model forwards to
        // apiService.updatePhoneNumber.
        map.put("newTelephone", newTelephone);                   // 新手机号码
        map.put("checkCode", checkCode);                         // 验证码
        changePhoneModel.updateTelephoneModel(map);
    }

    @Override
    public void updateTelephoneListener(int type, Object object, ApiException exception) {
        if (getIView() == null) return;
        if (type == 1) {
            getIView().backPhoneNumber();
        } else {
            getIView().showError(exception.getMessage());
        }
    }
}
