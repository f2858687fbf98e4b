/*
 * Wraps runtime permission checks. checkMorePermissions with a Context returns the permissions not
 * yet granted; requestMorePermissions asks for that subset, and the callback variant sorts it into
 * one of three outcomes. toAppSetting opens the app's system settings page. Request results arrive
 * in the activity's onRequestPermissionsResult under the given requestCode.
 */
package com.fenvovio.baselibrary.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：检查、申请、被拒后的回调分流、跳到应用设置页。
 */
public class PermissionUtils {

    public static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static List<String> checkMorePermissions(Context context, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            // Input order is kept, and an empty array gives an empty list.
            if (!checkPermission(context, p)) missing.add(p);
        }
        return missing;
    }

    public static void requestPermission(Activity activity, String permission, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    public static void requestMorePermissions(Activity activity, String[] permissions, int requestCode) {
        List<String> missing = checkMorePermissions(activity, permissions);
        // When everything is granted no request is made, so no result arrives for that
        // requestCode.
        if (missing.isEmpty()) return;
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
    }

    /**
     * 全部已授权 → onHasPermission；有被拒过且可再说明的 → onUserHasAlreadyTurnedDown；
     * 否则（首次或"不再询问"）→ onUserHasAlreadyTurnedDownAndDontAsk。
     */
    public static void checkMorePermissions(Activity activity, String[] permissions, PermissionCheckCallBack callBack) {
        List<String> missing = checkMorePermissions(activity, permissions);
        if (missing.isEmpty()) {
            callBack.onHasPermission();
            return;
        }
        String[] denied = missing.toArray(new String[0]);
        // One permission with a rationale is enough to choose onUserHasAlreadyTurnedDown, and the
        // full denied list is passed in either case.
        boolean rationale = false;
        for (String p : denied) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) {
                rationale = true;
                break;
            }
        }
        if (rationale) {
            callBack.onUserHasAlreadyTurnedDown(denied);
        } else {
            // Callers receive the same call for a permission never asked for and for one the user
            // has blocked, so they must tell the two apart themselves.
            callBack.onUserHasAlreadyTurnedDownAndDontAsk(denied);
        }
    }

    public static void toAppSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        // NEW_TASK lets this start from a context that is not an Activity, such as the
        // application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Each denied outcome receives the still-missing permissions as varargs.
     */
    public interface PermissionCheckCallBack {
        void onHasPermission();

        void onUserHasAlreadyTurnedDown(String... permission);

        void onUserHasAlreadyTurnedDownAndDontAsk(String... permission);
    }
}
