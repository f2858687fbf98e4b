package com.fenvovio.host;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseApplication;

import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The host's part before the app starts: on a device ARouter finds its route tables by scanning
 * the apk's dex files; here the server stand-in starts first (the app reads its address once),
 * then the same class names, found on the class path, are written to the
 * cache that ARouter reads outside debug mode. Then the app's own start runs. While a part's
 * root table can't join the build yet (it names groups of parts still out of it), the groups that
 * did join are registered by hand, so that their screens open by route.
 */
public class TestApp extends BaseApplication {

    private static final String ROUTES = "com.alibaba.android.arouter.routes";

    @Override
    public void onCreate() {
        Host.startServer();
        seedRouteCache(this);
        super.onCreate();
        useThisProcess();
        registerGroupsWithoutRoot();
    }

    /**
     * The FileProvider keeps the folders it read per authority in a static map; a new process
     * reads them afresh, before the app's providers start (each test has its own folders).
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        try {
            java.lang.reflect.Field paths = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
            paths.setAccessible(true);
            ((Map<?, ?>) paths.get(null)).clear();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Robolectric ends each test's process here: the screens it opened close with it, and its server calls end. */
    @Override
    public void onTerminate() {
        Host.closeOpened();
        Host.waitForCallsToEnd();
        super.onTerminate();
    }

    /**
     * Each test is a new process for the app, but static state lives on in the sandbox: ARouter's
     * (only its first init counts) is pointed at this application, as a new process's init would,
     * and the click guard's last click and the push listeners of screens of earlier tests start
     * afresh.
     */
    private void useThisProcess() {
        try {
            java.lang.reflect.Field pushListeners = com.fenvovio.push.DevotePush.class.getDeclaredField("sCallList");
            pushListeners.setAccessible(true);
            ((java.util.Set<?>) pushListeners.get(null)).clear();
            java.lang.reflect.Field lastClick = com.fenvovio.baselibrary.util.MultiClickUtil.class
                    .getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            lastClick.setLong(null, 0L);
            for (String cls : new String[]{"com.alibaba.android.arouter.launcher._ARouter",
                    "com.alibaba.android.arouter.core.LogisticsCenter"}) {
                java.lang.reflect.Field field = Class.forName(cls).getDeclaredField("mContext");
                field.setAccessible(true);
                field.set(null, this);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static File[] routeClassFiles() {
        URL url = TestApp.class.getClassLoader().getResource(ROUTES.replace('.', '/'));
        File[] files = url == null ? null : new File(url.getPath()).listFiles();
        return files == null ? new File[0] : files;
    }

    private static void registerGroupsWithoutRoot() {
        try {
            Map<String, Class<? extends IRouteGroup>> rooted = new HashMap<>();
            for (File file : routeClassFiles()) {
                if (file.getName().startsWith("ARouter$$Root$$")) {
                    ((IRouteRoot) Class.forName(className(file)).getConstructor().newInstance()).loadInto(rooted);
                }
            }
            for (File file : routeClassFiles()) {
                String name = file.getName();
                if (name.startsWith("ARouter$$Group$$")
                        && !rooted.containsKey(name.substring(16, name.length() - 6))) {
                    ARouter.getInstance().addRouteGroup(
                            (IRouteGroup) Class.forName(className(file)).getConstructor().newInstance());
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String className(File file) {
        return ROUTES + "." + file.getName().substring(0, file.getName().length() - 6);
    }

    static void seedRouteCache(Context context) {
        Set<String> names = new HashSet<>();
        for (File file : routeClassFiles()) {
            if (file.getName().matches("ARouter\\$\\$(Root|Providers|Interceptors)\\$\\$\\w+\\.class")) {
                names.add(className(file));
            }
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            SharedPreferences sp = context.getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE);
            sp.edit().putStringSet("ROUTER_MAP", names)
                    .putString("LAST_VERSION_NAME", info.versionName)
                    .putInt("LAST_VERSION_CODE", info.versionCode)
                    .commit();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
