/*
 * Manages notification channels, permission checks, foreground detection and the posting of
 * notifications. getInstance lazily fetches the NotificationManager from BaseApplication and, on
 * Android O and above, creates three high-importance channels on that first call. The build
 * methods post through that static manager, so getInstance must have run before them, and clearAll
 * does nothing while it is unset. The enabled checks pick a reflective route by API level and
 * return false when reflection fails.
 */
package com.fenvovio.push;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;

import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseApplication;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class NotificationUtils {
    private static final String TAG = "NotificationUtils";
    /**
     * channel id for pay order
     */
    public static final String DEVOTE_PAY_ORDER_CHANNEL_ID = "1";

    /**
     * 普通消息的channel id
     */
    public static final String DEVOTE_NORMAL_MSG_ID = "11";

    public static final String DEVOTE_NORMAL_MSG_NAME = "森邻";

    /**
     * channel name for pay order
     */
    public static final String DEVOTE_PAY_ORDER_CHANNEL_NAME = "支付、订单";

    /**
     * channel id for scan code
     */
    public static final String DEVOTE_SCAN_CODE_CHANNEL_ID = "2";
    /**
     * channel name for scan code
     */
    public static final String DEVOTE_SCAN_CODE_CHANNEL_NAME = "扫码";

    /**
     * Source-only annotation with no members or value list, so the compiler checks nothing about
     * the channel ids passed to the build methods.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ChannelId {
    }

    /**
     * Member names looked up by reflection in isEnableV19.
     */
    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";
    /**
     * Passed to startActivityForResult so the calling Activity can recognize the return from
     * settings in onActivityResult.
     */
    private static final int REQUEST_SETTING_NOTIFICATION = 4132;

    /**
     * Null until the first getInstance call; buildNormalNotification and buildPayNotification use
     * it directly.
     */
    private static NotificationManager sNotificationManager;

    /**
     * Only the first call, while the manager is null, creates the channels; later calls return the
     * holder instance at once.
     */
    public static NotificationUtils getInstance() {
        if (sNotificationManager == null) {
            sNotificationManager = (NotificationManager) BaseApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                registerChannel();
            }
        }
        return Builder.UTILS;
    }

    /**
     * Holder class: the JVM creates UTILS once, on first access from getInstance.
     */
    private static class Builder {
        private static final NotificationUtils UTILS = new NotificationUtils();
    }

    /**
     * 跳转到通知设置页面
     */
    public static void gotoNotificationSetting(Activity activity) {
        ApplicationInfo applicationInfo = activity.getApplicationInfo();
        String pkg = activity.getApplicationContext().getPackageName();
        int uid = applicationInfo.uid;
        try {
            // On API 21 and above the package is put under both the platform extra key and the
            // "app_package"/"app_uid" keys, so the settings screen can read whichever it expects.
            if (Build.VERSION.SDK_INT >= 21) {
                Intent intent = new Intent();
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", pkg);
                intent.putExtra("android.provider.extra.CHANNEL_ID", uid);
                intent.putExtra("app_package", pkg);
                intent.putExtra("app_uid", uid);
                activity.startActivityForResult(intent, REQUEST_SETTING_NOTIFICATION);
            } else if (Build.VERSION.SDK_INT == 19) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + BaseApplication.getInstance().getPackageName()));
                activity.startActivityForResult(intent, REQUEST_SETTING_NOTIFICATION);
            } else {
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                activity.startActivityForResult(intent, REQUEST_SETTING_NOTIFICATION);
            }
        } catch (Exception e) {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            activity.startActivityForResult(intent, REQUEST_SETTING_NOTIFICATION);
        }
    }

    /**
     * 手机是否开启通知
     *
     * @param context 上下文
     * @return true 表示开启
     */
    public static boolean isNotificationEnabled(Context context) {
        // 26 is Android O, where the platform notification service is asked directly instead of
        // AppOps.
        if (Build.VERSION.SDK_INT >= 26) {
            return isEnableV26(context);
        } else {
            return isEnableV19(context);
        }
    }

    /**
     * 检查app是否在前台
     *
     * @param context 上下文
     */
    public static boolean isAppForeground(Context context) {
        // A null context, a missing ActivityManager or no matching process all yield false.
        if (context != null) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager != null) {
                List<ActivityManager.RunningAppProcessInfo> procList = activityManager.getRunningAppProcesses();
                for (ActivityManager.RunningAppProcessInfo appProcess : procList) {
                    // The process is matched by name against the package; only
                    // IMPORTANCE_FOREGROUND counts, so a visible but not foreground app gives
                    // false.
                    if (appProcess.processName.equals(context.getPackageName())) {
                        if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Reads the OP_POST_NOTIFICATION op code from its static field, then calls checkOpNoThrow(op,
     * uid, package) reflectively; true only when the mode is MODE_ALLOWED.
     */
    public static boolean isEnableV19(Context context) {
        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        Class appOpsClass;
        try {
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);
            // The argument to get is ignored for a static field; the value is the op code.
            int value = (Integer) opPostNotificationValue.get(Integer.class);
            return ((Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg)) == AppOpsManager.MODE_ALLOWED;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Reached only after one of the reflective exceptions above, so a failed lookup reports
        // notifications as off.
        return false;
    }

    /**
     * Calls the hidden getService method for the service interface, then its
     * areNotificationsEnabledForPackage(package, uid); any exception returns false.
     */
    public static boolean isEnableV26(Context context) {
        try {
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Method mGetService = mNotificationManager.getClass().getDeclaredMethod("getService");
            mGetService.setAccessible(true);
            Object mInterface = mGetService.invoke(mNotificationManager);

            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            String MethodName = "areNotificationsEnabledForPackage";
            Class<?>[] par = {String.class, Integer.TYPE};
            Method mMethod = mInterface.getClass().getDeclaredMethod(MethodName, par);
            mMethod.setAccessible(true);
            return (boolean) mMethod.invoke(mInterface, pkg, uid);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private static int notifyId() {

        // Epoch seconds cast to int, so two notifications posted within the same second share an
        // id and the second replaces the first.
        return (int) (System.currentTimeMillis() / 1000);
    }

    /**
     * Runs only from getInstance on O and above, after sNotificationManager is set, since each
     * method below uses it.
     */
    private static void registerChannel() {
        registerPayAndOrderChannel();
        registerScanCodeChannel();
        registerNormalMsgChannel();
    }

    /**
     * 注册普通消息
     */
    @TargetApi(value = Build.VERSION_CODES.O)
    private static void registerNormalMsgChannel() {
        // All three channels share this setup: high importance, red light and a launcher badge;
        // only the id and name differ.
        NotificationChannel channel = new NotificationChannel(DEVOTE_NORMAL_MSG_ID, DEVOTE_NORMAL_MSG_NAME, NotificationManager.IMPORTANCE_HIGH);
        channel.enableLights(true);
        channel.setLightColor(Color.RED);
        channel.setShowBadge(true);
        sNotificationManager.createNotificationChannel(channel);
    }

    @TargetApi(value = Build.VERSION_CODES.O)
    private static void registerPayAndOrderChannel() {
        NotificationChannel channel = new NotificationChannel(DEVOTE_PAY_ORDER_CHANNEL_ID, DEVOTE_PAY_ORDER_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
        channel.enableLights(true);
        channel.setLightColor(Color.RED);
        channel.setShowBadge(true);
        sNotificationManager.createNotificationChannel(channel);
    }

    @TargetApi(value = Build.VERSION_CODES.O)
    private static void registerScanCodeChannel() {
        NotificationChannel channel = new NotificationChannel(DEVOTE_SCAN_CODE_CHANNEL_ID, DEVOTE_SCAN_CODE_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
        channel.enableLights(true);
        channel.setLightColor(Color.RED);
        channel.setShowBadge(true);
        sNotificationManager.createNotificationChannel(channel);
    }

    /**
     * @param channelId        渠道id
     * @param title            标题
     * @param content          内容
     * @param unReadCount      未读消息个数
     * @param clickPendingView 点击后要进入的页面
     */
    public void buildNormalNotification(@ChannelId String channelId, String title, String content, int unReadCount, Class clickPendingView) {
        // On O and above channelId must name a channel created in registerChannel or the
        // notification is not shown.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(BaseApplication.getInstance(), channelId);
        Intent intent = new Intent(BaseApplication.getInstance(), clickPendingView);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // The launcher category and RESET_TASK_IF_NEEDED make a tap act like a launcher start of
        // clickPendingView.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        PendingIntent pendingIntent = PendingIntent.getActivity(BaseApplication.getInstance(), 0, intent, 0);

        // setNumber carries unReadCount as the badge count; setOnlyAlertOnce keeps updates to the
        // same id from alerting again.
        builder.setContentTitle(title)
                .setContentText(content)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(), R.mipmap.ic_launcher))
                .setAutoCancel(true)
                .setNumber(unReadCount)
                .setContentIntent(pendingIntent)
                .setOnlyAlertOnce(true)
                .setPriority(Notification.PRIORITY_HIGH)
                .setShowWhen(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setVisibility(Notification.VISIBILITY_PRIVATE)
                .build();

        // The manager is set only inside getInstance, so this works when the instance was obtained
        // through it.
        sNotificationManager.notify(notifyId(), builder.build());
    }

    /**
     * 构建支付交易通知
     *
     * @param channelId 渠道id
     * @param title     标题
     * @param content   内容
     */
    public void buildPayNotification(@ChannelId String channelId, String title, String content) {
        // Same builder as buildNormalNotification but with no content intent and no count.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(BaseApplication.getInstance(), channelId);

        builder.setContentTitle(title)
                .setContentText(content)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(), R.mipmap.ic_launcher))
                .setAutoCancel(true)
                .setOnlyAlertOnce(true)
                .setPriority(Notification.PRIORITY_HIGH)
                .setShowWhen(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setVisibility(Notification.VISIBILITY_PRIVATE)
                .build();

        sNotificationManager.notify(notifyId(), builder.build());
    }

    public void clearAll() {
        // The guard covers calls made before getInstance has created the manager.
        if (sNotificationManager != null) {
            sNotificationManager.cancelAll();
        }
    }
}
