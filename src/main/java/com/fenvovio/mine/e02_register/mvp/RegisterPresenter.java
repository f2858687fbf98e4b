/*
 * Drives the registration screen. Each request method checks that a view is attached, shows
 * progress and forwards to the model, and each model callback hides progress and passes the result
 * or error to the view. After a successful registration it also stores the returned session and
 * profile values through SpUtils and starts push registration. Every callback returns early when
 * no view is attached, so results that arrive after the view is gone are dropped.
 */
package com.fenvovio.mine.e02_register.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.mine.e02_register.bean.HomeCityBean;
import com.fenvovio.mine.e02_register.bean.RegisterBean;
import com.fenvovio.mine.e02_register.ui.RegisterActivity;
import com.fenvovio.mine.e04_housebinding.e04_03_bind_house.bean.BindFloorBean;
import com.fenvovio.push.DevotePush;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class RegisterPresenter extends BasePresenter<RegisterActivity> implements RegisterContract.RegisterPresenter, RegisterModel.RegisterModelListener {

    private RegisterModel registerModel;

    /**
     * The model is created with this presenter as its listener, so all model results return
     * through the callback methods below.
     */
    public RegisterPresenter() {
        if (registerModel == null)
            registerModel = new RegisterModel(this);
    }

    @Override
    public void getRegister(String telephone, String nickName, int gender, String estateId, String floorId, String hometownId, LinkedList<String> picUri, String avatarUri) {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        // Progress stays shown until registerSuccess or registerFailure runs; the model also
        // reports image-encoding errors through registerFailure.
        registerModel.getRegister(telephone, nickName, gender, estateId, floorId, hometownId, picUri, avatarUri);
    }

    @Override
    public void getBindFloor(String communityId) {
        if (getIView() == null) return;
        getIView().showProgress();
        Map<String, Object> map = new HashMap<>();
        map.put("communityId", communityId);
        registerModel.getBindFloorModel(map);
    }

    @Override
    public void getSwitchCity() {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        HashMap<String, Object> map = new HashMap<>();
        registerModel.getSwitchCity(map);
    }

    @Override
    public void registerSuccess(RegisterBean registerData) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        // The view is told of success before anything is stored; a null bean is passed to the view
        // as well, and then nothing is stored.
        getIView().registerSuccess(registerData);
        if (registerData == null) {
            return;
        }
        // Credentials are stored first and push registration starts after them; attestation and
        // user-base values are stored only when those parts are present.
        SpUtils.put("tokenId", registerData.getTokenId().toString());
        SpUtils.put("userId", registerData.getUserId().toString());
        SpUtils.put("token", registerData.getToken().toString());
        DevotePush.getInstance().register();
        RegisterBean.AttestationBean attestation = registerData.getAttestation();
        if (attestation != null) {
            SpUtils.put("state", attestation.getState());
            SpUtils.put("estateId", attestation.getEstateId().toString());
            SpUtils.put("estateName", attestation.getEstateName().toString());
            SpUtils.put("shopId", attestation.getShopId().toString());
        }
        RegisterBean.UserBaseBean userBase = registerData.getUserBase();
        if (userBase != null) {
            SpUtils.put("nickName", userBase.getNickName());
            SpUtils.put("avatarUri", userBase.getAvatarUri());
            SpUtils.put("telephone", userBase.getTelephone());
        }
    }

    @Override
    public void registerFailure(ApiException e) {
        if (getIView() == null) {
            return;
        }

        getIView().hideProgress();
        // Only the exception's message reaches the view; its code is dropped.
        getIView().registerFailure(e.getMessage());
    }

    @Override
    public void bindFloorCallBack(int code, List<BindFloorBean> data, ApiException exception) {
        if (getIView() == null) return;
        getIView().hideProgress();
        // The model sends code 0 only on success; any other code means the exception is set and
        // supplies the code and message passed on.
        if (code == 0) {
            getIView().getFloorList(data);
        } else {
            getIView().getFloorListFailure(exception.getCode(), exception.getMessage());
        }
    }

    @Override
    public void getSwitchCityCallBack(int code, List<HomeCityBean> data, ApiException exception) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        if (code == 0) {
            getIView().getSwitchCity(data);
        } else {
            getIView().getSwitchCityError(exception.getCode(), exception.getMessage());
        }
    }
}
