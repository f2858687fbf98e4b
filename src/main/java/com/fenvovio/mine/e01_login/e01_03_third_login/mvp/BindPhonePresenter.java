/*
 * Turns view requests into parameter maps for BindPhoneModel, and turns the model's callbacks back
 * into view calls. Requests that show a progress indicator show it first, and the matching
 * callback hides it before branching on code 0 for success. A successful registration or binding
 * also stores the returned session and profile fields with SpUtils and registers for push. Every
 * callback returns early when getIView() yields null, so results that arrive with no attached view
 * are dropped.
 */
package com.fenvovio.mine.e01_login.e01_03_third_login.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.mine.e01_login.e01_01_login.bean.LoginThirdBean;
import com.fenvovio.mine.e01_login.e01_03_third_login.bean.RegisterBean;
import com.fenvovio.mine.e01_login.e01_03_third_login.ui.BindPhoneActivity;
import com.fenvovio.push.DevotePush;

import java.util.HashMap;
import java.util.Map;

public class BindPhonePresenter extends BasePresenter<BindPhoneActivity> implements BindPhoneContract.BindPhonePresenter,BindPhoneModel.BindPhoneModelListener {
    private BindPhoneModel bindPhoneModel;

    public BindPhonePresenter() {
        if(bindPhoneModel == null){
            // The model gets this presenter as its listener, which is how the four callbacks below
            // are reached.
            bindPhoneModel = new BindPhoneModel(this);
        }
    }

    @Override
    public void getCode(String phoneNumber) {
        Map<String,Object> map = new HashMap<>();
        // Only the phone is sent, and the code request shows no progress indicator.
        map.put("telephone",phoneNumber);
        bindPhoneModel.getLoginCodeModel(map);
    }

    @Override
    public void loginCodeCallBack(int code, String content, ApiException e) {
        if (getIView() == null) {
            return;
        }
        if (code == 0) {
            getIView().loginCodeSuccess();
        } else {
            // The failure branch reads from e, which the model supplies whenever the code is not
            // 0.
            getIView().loginCodeFail(e.getCode(), e.getMessage());
        }
    }

    @Override
    public void getRegister(Map<String, Object> params) {
        if (getIView() == null) {
            return;
        }

        // Returns before sending when no view is attached; otherwise the loading indicator is
        // shown before the request.
        getIView().showProgress();
        bindPhoneModel.getRegister(params);
    }

    @Override
    public void getRegisterCallBack(int code, RegisterBean registerBean, ApiException e) {
        if (getIView() == null) {
            return;
        }

        getIView().hideProgress();
        if (code == 0) {
            // The view is told of success before the session is stored below; a null bean still
            // counts as success but saves nothing.
            getIView().registerSuccess();
            if (registerBean == null) {
                return;
            }

            //保存用户信息
            SpUtils.put("tokenId", registerBean.getTokenId().toString());
            // The three identity values are stored as strings, and push registration is called
            // only after they are written.
            SpUtils.put("userId", registerBean.getUserId().toString());
            SpUtils.put("token", registerBean.getToken().toString());
            DevotePush.getInstance().register();

            RegisterBean.AttestationBean attestation = registerBean.getAttestation();
            // Attestation and user base are optional in the response; when either is absent, its
            // keys keep whatever values were stored before.
            if(attestation != null){
                SpUtils.put("state", attestation.getState());
                SpUtils.put("estateId", attestation.getEstateId().toString());
                SpUtils.put("estateName", attestation.getEstateName().toString());
                SpUtils.put("shopId", attestation.getShopId().toString());
            }

            RegisterBean.UserBaseBean userBase = registerBean.getUserBase();
            if(userBase != null) {
                SpUtils.put("nickName", userBase.getNickName());
                SpUtils.put("avatarUri", userBase.getAvatarUri());
                SpUtils.put("telephone", userBase.getTelephone());
            }
        } else {
            getIView().registerFailure(e.getCode(), e.getMessage());
        }
    }

    @Override
    public void isTelRegister(String phone,String code) {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        Map<String,Object> map = new HashMap<>();
        map.put("telephone",phone);
        map.put("checkCode",code);
        bindPhoneModel.isTelRegister(map);
    }

    @Override
    public void isTelRegisterCallBack(int code, LoginThirdBean registerBean, ApiException e) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        if (code == 0) {
            // A successful check passes the parsed bean, possibly null, to the view, which chooses
            // the next request.
            getIView().isTelRegister(registerBean);
        } else {
            getIView().isTelRegisterError(e.getCode(), e.getMessage());
        }
    }

    @Override
    public void onBindThird(String phone, String openId, int type) {
        getIView().showProgress();
        Map<String,Object> map = new HashMap<>();
        map.put("telephone",phone);
        map.put("thirdId",openId);
        map.put("type",type);
        // operateType is fixed at 1 for every bind request; only the phone, third-party id and
        // type vary.
        map.put("operateType",1);
        bindPhoneModel.onBindThird(map);
    }

    @Override
    public void onBindThirdCallBack(int code, RegisterBean registerBean, ApiException e) {
        if (getIView() == null) {
            return;
        }

        getIView().hideProgress();
        if (code == 0) {
            // The same session-saving steps as in getRegisterCallBack follow, after the view is
            // notified.
            getIView().onBindThird();
            if (registerBean == null) {
                return;
            }
            //保存用户信息
            SpUtils.put("tokenId", registerBean.getTokenId().toString());
            SpUtils.put("userId", registerBean.getUserId().toString());
            SpUtils.put("token", registerBean.getToken().toString());
            DevotePush.getInstance().register();

            RegisterBean.AttestationBean attestation = registerBean.getAttestation();
            if(attestation != null){
                SpUtils.put("state", attestation.getState());
                SpUtils.put("estateId", attestation.getEstateId().toString());
                SpUtils.put("estateName", attestation.getEstateName().toString());
                SpUtils.put("shopId", attestation.getShopId().toString());
            }

            RegisterBean.UserBaseBean userBase = registerBean.getUserBase();
            if(userBase != null) {
                SpUtils.put("nickName", userBase.getNickName());
                SpUtils.put("avatarUri", userBase.getAvatarUri());
                SpUtils.put("telephone", userBase.getTelephone());
            }
        } else {
            getIView().onBindThirdError(e.getCode(), e.getMessage());
        }

    }
}
