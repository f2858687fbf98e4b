/*
 * Clears the launcher badge indirectly by cancelling all notifications this app has posted, and
 * does nothing when the notification service is unavailable.
 */
package com.fenvovio.baselibrary.util;

import android.app.NotificationManager;
import android.content.Context;

/**
 * 桌面角标：清零即清掉本应用的通知（启动器由通知数算角标）。
 */
public class BadgeUtil {

    public static void resetBadgeCount(Context context, int iconResId) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) nm.cancelAll();
    }
}
