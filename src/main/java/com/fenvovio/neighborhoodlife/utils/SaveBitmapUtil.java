/*
 * Makes a bitmap save wait for the storage write permission. init keeps the activity in a static
 * weak reference and returns one shared instance. saveBitmap passes that activity to
 * WithCallBackPermissionUtil, and the permission callback either shows a denial toast or hands the
 * bitmap and prefix to the caller's BitmapCallBack. The static reference is shared by all users of
 * the instance, so init must run before saveBitmap. onDestory empties the reference.
 */
package com.fenvovio.neighborhoodlife.utils;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.util.WithCallBackPermissionUtil;

import java.lang.ref.WeakReference;

public class SaveBitmapUtil {
    private static SaveBitmapUtil instance;
    /**
     * Static and shared: each init call replaces it even when the instance already exists, so the
     * most recently passed activity is the one used for the permission request.
     */
    private static WeakReference<Activity> weakReference;

    private SaveBitmapUtil() {
    }

    public static SaveBitmapUtil init(Activity activity) {
        weakReference = new WeakReference<>(activity);
        if (instance == null) {
            instance = new SaveBitmapUtil();
        }
        return instance;
    }

    public void onDestory() {
        if (weakReference != null) {
            // Clearing and then nulling the reference makes later saveBitmap calls return early
            // until init is called again.
            weakReference.clear();
            weakReference = null;
        }
    }

    /**
     * Does nothing if init was never called or onDestory has cleared the activity. The bitmap is
     * not written here: the callback gets it only after the storage permission is granted.
     */
    public void saveBitmap(Bitmap bmSave, String prefix, BitmapCallBack callBack) {
        if (instance == null || weakReference == null) {
            return;
        }
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        WithCallBackPermissionUtil
                .init()
                .setPermissions(permissions)
                .setTagActivity(weakReference.get())
                .setReRequestDesc("获取存储权限，以正确保存文件！")
                .setPermissionCall(new WithCallBackPermissionUtil.PermissionCallBack() {
                    @Override
                    public void failer(@NonNull String... permission) {
                        // Both branches show the same toast, so the user sees one message however
                        // many permissions were denied.
                        if (permission.length == 2) {
                            ToastUtil.showToast("您拒绝了权限申请，此功能无法正常使用！");
                        } else {
                            ToastUtil.showToast("您拒绝了权限申请，此功能无法正常使用！");
                        }
                    }

                    @Override
                    public void next() {
                        // Runs only on the granted path; the caller's callback does the actual
                        // writing with the bitmap and prefix captured from this call.
                        callBack.saveBitmap(bmSave, prefix);
                    }
                });

    }


    public interface BitmapCallBack {
        void saveBitmap(Bitmap bmSave, String prefix);
    }
}
