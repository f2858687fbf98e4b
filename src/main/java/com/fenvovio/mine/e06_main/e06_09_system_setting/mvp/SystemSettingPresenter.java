/*
 * Turns settings view requests into model calls and model callbacks back into view updates.
 * getAppVersion packs os and version into a map, shows progress and asks the model;
 * getAppVersionCallBack hides progress and routes the bean or error to the view. logOut and
 * logOutListener do the same for logout, without progress. Each callback first checks that a view
 * is still attached.
 */
package com.fenvovio.mine.e06_main.e06_09_system_setting.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.mine.e06_main.e06_09_system_setting.bean.VersionBean;
import com.fenvovio.mine.e06_main.e06_09_system_setting.ui.SystemSettingActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class SystemSettingPresenter extends BasePresenter<SystemSettingActivity> implements SystemSettingContract.SystemSettingPresenter,
        SystemSettingModel.OnSystemSettingModelListener {

    private SystemSettingModel systemSettingModel;

    public SystemSettingPresenter() {
        // The model is bound to this presenter as its listener, so its results come back to the
        // two callbacks below.
        if (systemSettingModel == null)
            systemSettingModel = new SystemSettingModel(this);
    }

    @Override
    public void getAppVersion(int os, String version) {
        // Progress is shown before the request and hidden only in getAppVersionCallBack.
        getIView().showProgress();
        Map<String, Object> map = new HashMap<>();
        map.put("os", os);
        map.put("version", version);
        systemSettingModel.getAppVersion(map);

    }

    @Override
    public void getAppVersionCallBack(int code, VersionBean versionBean, ApiException e) {
        // A detached view means the response is dropped and nothing is hidden or shown.
        if (getIView() == null)
            return;
        getIView().hideProgress();
        // 0 is the model's success code; on the other path the model always supplies e.
        if (code == 0) {
            getIView().getAppVersion(versionBean);
        } else {
            getIView().getAppVersionError(code, e.getMessage());
        }
    }

    /**
     * 退出登录
     *
     */
    @Override
    public void logOut() {
        // Logout sends an empty map.
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        systemSettingModel.logOut(map);
    }

    @Override
    public void logOutListener(int code, Object o, ApiException msg) {
        if (getIView() == null) {
            return;
        }
        // 1 is the model's logout success code; anything else shows the exception message.
        if (code == 1) {
            getIView().backLogOut();
        } else {
            getIView().showError(msg.getMessage());
        }
    }
}
