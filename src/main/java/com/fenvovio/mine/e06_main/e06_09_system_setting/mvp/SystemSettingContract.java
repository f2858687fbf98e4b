/*
 * Pairs the settings view callbacks with the presenter requests they answer: getAppVersion and
 * logOut on the presenter lead back to these view methods.
 */
package com.fenvovio.mine.e06_main.e06_09_system_setting.mvp;

import com.fenvovio.mine.e06_main.e06_09_system_setting.bean.VersionBean;

public class SystemSettingContract {

    public interface SystemSettingView {

        void getAppVersion(VersionBean versionBean);

        /**
         * code is the code that came with the failed request.
         */
        void getAppVersionError(int code, String msg);

        void backLogOut();

    }

    public interface SystemSettingPresenter {

        void getAppVersion(int os, String version);

        void logOut();
    }

}
