/*
 * Sends the version check and logout requests through apiService, applies CommonTransformer, and
 * turns each BaseObserver success or error into one call on the listener given at construction.
 * Results never come back as return values; the listener, the settings presenter here, gets a code
 * plus either a bean or an exception.
 */
package com.fenvovio.mine.e06_main.e06_09_system_setting.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.mine.e06_main.e06_09_system_setting.bean.VersionBean;

import java.util.Map;

public class SystemSettingModel extends BaseModel{

    private static final String TAG = "SystemSettingModel";
    /**
     * Set once in the constructor and called on every response, both success and error.
     */
    private OnSystemSettingModelListener onSystemSettingModelListener;

    /**
     * Package-private, so only classes in this package, such as the presenter, can create the
     * model.
     */
    SystemSettingModel(OnSystemSettingModelListener monSystemSettingModelListener) {
        this.onSystemSettingModelListener = monSystemSettingModelListener;
    }

    public void getAppVersion(Map<String, Object> map) {
        apiService.getAppVersion(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String json) {
                        // success receives raw JSON, which is parsed here into a VersionBean.
                        VersionBean bean = GsonUtils.parserJsonToObject(json, VersionBean.class);
                        // Code 0 marks success for the version callback, with a null exception.
                        onSystemSettingModelListener.getAppVersionCallBack(0, bean, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        // The error path passes the exception's own code with a null bean.
                        onSystemSettingModelListener.getAppVersionCallBack(e.getCode(), null, e);
                    }
                }));
    }

    /**
     * 退出登录
     */
    void logOut(Map<String, Object> map) {
        apiService.logout(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String json) {
                        // Logout uses its own codes: 1 for success and 0 for failure, and the
                        // response body is ignored.
                        onSystemSettingModelListener.logOutListener(1, null, null);
                    }
                    @Override
                    public void error(ApiException e) {
                        onSystemSettingModelListener.logOutListener(0, null, e);
                    }
                }));
    }

    public interface OnSystemSettingModelListener {

        void getAppVersionCallBack(int code, VersionBean versionBean, ApiException msg);

        void logOutListener(int code, Object o, ApiException msg);

    }

}
