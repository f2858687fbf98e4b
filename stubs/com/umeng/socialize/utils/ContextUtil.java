package com.umeng.socialize.utils;

import android.content.Context;

/**
 * Stand-in for the share SDK's holder of the application context; when none was set it takes the
 * running application.
 */
public class ContextUtil {
    private static Context sContext;

    public static void setContext(Context context) {
        sContext = context == null ? null : context.getApplicationContext();
    }

    public static Context getContext() {
        if (sContext == null) {
            try {
                sContext = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                return null;
            }
        }
        return sContext;
    }
}
