/*
 * Holds one shared instance, handed out by init, that sets up a camera and storage permission
 * request through WithCallBackPermissionUtil against the activity given to init. init must run
 * first: it stores that activity in a static weak reference and sets the static INIT flag, and
 * start does nothing while the flag is false. The denial callback picks one of three toasts by
 * which permissions were refused.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.view;

import android.Manifest;
import android.app.Activity;
import android.support.annotation.NonNull;

import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.util.WithCallBackPermissionUtil;

import java.lang.ref.WeakReference;

/**
 * <p>Description: requestPermission</p>
 */
@Deprecated
public class StartPermissionUtil {

    private static boolean INIT = false;
    /**
     * Weak, so the static field does not keep the activity alive; get() returns null once the
     * activity has been collected.
     */
    private static WeakReference<Activity> weakReference;

    /**
     * Each call replaces the stored activity, so the shared instance targets whichever activity
     * called init last.
     */
    public static StartPermissionUtil init(Activity activity) {
        weakReference = new WeakReference<>(activity);
        INIT = true;
        return Builder.HOME_START_CAMERA;
    }

    private int requestCode;
    private CallBack mCallBack;

    /**
     * Holder class: the JVM creates HOME_START_CAMERA only on first access to Builder, so every
     * init call returns that same instance.
     */
    private static final class Builder {
        private final static StartPermissionUtil HOME_START_CAMERA = new StartPermissionUtil();
    }

    public void start(int requestCode) {
        if (INIT) {
            this.requestCode = requestCode;
            final String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            WithCallBackPermissionUtil.init()
                    .setPermissions(permissions)
                    .setTagActivity(weakReference.get())
                    .setReRequestDesc("我们需要拍照权限和SD卡读写权限以保证您可以正常录入照片信息！")
                    .setPermissionCall(new WithCallBackPermissionUtil.PermissionCallBack() {
                        @Override
                        public void next() {
                            //同意权限(非重要提示)
                        }

                        @Override
                        public void failer(@NonNull String... pers) {
                            //拒绝权限（非重要提示）
                            if(pers.length == 2){
                                ToastUtil.showToast("您拒绝了权限申请，相机将不能正常启动！");
                            }else if(pers[0].equals(permissions[0])){
                                ToastUtil.showToast("您拒绝了相机权限申请，相机将不能正常启动！");
                            }else {
                                ToastUtil.showToast("您拒绝了SD卡读写权限申请，相机将不能正常启动！");
                            }
                        }
                    });


        }
    }

    public interface CallBack {
        void go();
    }
}
