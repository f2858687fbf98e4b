package com.fenvovio.baselibrary.base;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.push.DevotePush;

/**
 * The application: keeps the instance that the code reaches through getInstance and sets up the
 * router, the shared context and push at start.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppConfig.context = this;
        AppConfig.LogSwitch = AppConfig.DEBUG;
        ARouter.init(this);
        DevotePush.init(this, AppConfig.DEBUG);
    }
}
