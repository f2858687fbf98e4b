/*
 * Launches the system camera to save a photo as a timestamped JPEG under devoteIMCapture on
 * external storage, once camera and storage permissions are granted. It also offers static helpers
 * to scale an image file into a thumbnail and to write a bitmap to a thumb file. init stores the
 * activity weakly and must run before start. start picks the file and requests the permissions,
 * and the grant callback runs startCamera, which builds the Uri and launches capture with the
 * caller's request code. Once the result returns, getPath and getImageUri give the file and Uri
 * that were used.
 */
package com.fenvovio.baselibrary.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;

/**
 * 调用系统摄像头的工具类
 * 拍照权限和SD卡读写权限在内部申请
 * Android 6.0 及以上通过 FileProvider 提供图片 Uri
 */
public final class StartCameraUtil {

    private static final String SUFFIX = ".jpg";
    /**
     * This authority must match a provider declared for the app, or getUriForFile cannot resolve
     * the file.
     */
    private static final String FILE_PROVIDER = "com.fenvovio.module.Provider";
    private static final String FILENAME = "/devoteIMCapture/";
    private static final String THUMB = "thumb";
    private File saveFIle;

    /**
     * Static, so each init call replaces the activity used by the one shared instance. INIT is set
     * by init and never cleared, so start relies on the null check on this reference after
     * onDestory.
     */
    private static WeakReference<Activity> weakReference;
    private static boolean INIT;
    private int requestCode;
    private Uri imageUri = null;

    /**
     * width and height must be non-zero because both are divisors.
     */
    public static Bitmap getImageThumbnail(String imagePath, int width, int height) {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        options.inJustDecodeBounds = false;
        int h = options.outHeight;
        int w = options.outWidth;
        // Example: a 4000x3000 image with a 200x200 target gives ratios 20 and 15. The smaller,
        // 15, becomes the sample size, so sampling shrinks neither side below the target. A ratio
        // of 0, from an image smaller than the target, becomes 1.
        int beWidth = w / width;
        int beHeight = h / height;
        int be;
        if (beWidth < beHeight) {
            be = beWidth;
        } else {
            be = beHeight;
        }
        if (be <= 0) {
            be = 1;
        }
        options.inSampleSize = be;
        bitmap = BitmapFactory.decodeFile(imagePath, options);
        // extractThumbnail crops to exactly width x height around the centre. With
        // OPTIONS_RECYCLE_INPUT it recycles the sampled bitmap, so only the returned one stays
        // usable.
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
                ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return bitmap;
    }

    /**
     * Holder class: the instance is built when init first touches Builder, and class
     * initialisation runs that only once.
     */
    private static final class Builder {
        private final static StartCameraUtil IM_START_CAMERA = new StartCameraUtil();
    }

    private StartCameraUtil() {

    }

    public static StartCameraUtil init(Activity tagActivity) {

        weakReference = new WeakReference<>(tagActivity);
        INIT = true;
        return Builder.IM_START_CAMERA;
    }

    /**
     * 保存涂鸦bitmap
     *
     * @param bitmap 生成得缩略图
     * @return 缩略图
     */
    public static File saveThumbBitmap(Bitmap bitmap) {
        if (null == bitmap) return null;
        // The name is thumb, then the current milliseconds, then .jpg, and mkdirs creates the
        // folder on first use.
        File file = new File(Environment.getExternalStorageDirectory(),
                FILENAME + THUMB + System.currentTimeMillis() + SUFFIX);
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // PNG is lossless, so the quality value 80 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 80, fos);
            fos.flush();
            fos.close();


        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // The File is returned whether or not the write succeeded, because exceptions are only
        // printed.
        return file;
    }

    /**
     * Called only from the permission grant callback, after start has set saveFIle and
     * requestCode.
     */
    private void startCamera() {
        if (!saveFIle.getParentFile().exists()) saveFIle.getParentFile().mkdirs();
        if (Build.VERSION.SDK_INT >= 23) {
            imageUri = FileProvider.getUriForFile(weakReference.get(), FILE_PROVIDER, saveFIle);
        } else {
            imageUri = Uri.fromFile(saveFIle);
        }
        try {
            Intent cameraIntent = new Intent();
            // Grants read access to the Uri, and EXTRA_OUTPUT asks the camera app to write the
            // full-size photo to it.
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            cameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            // The result goes back to this activity's onActivityResult with the caller's request
            // code. Any exception from the launch is caught here and shows the launch-failed
            // toast.
            weakReference.get().startActivityForResult(cameraIntent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast("启动相机失败！");
        }
    }

    public Uri getImageUri() {
        return imageUri;
    }

    /**
     * 获取保存图片的文件路径
     *
     * @return 返回图片路径
     */
    public String getPath() {
        // Throws NullPointerException if called before any start call, since saveFIle is only
        // assigned there.
        return saveFIle.getPath();
    }

    /**
     * 销毁内存泄露
     */
    public void onDestory() {

        if (null != weakReference) {
            weakReference.clear();
            weakReference = null;
        }

    }

    /**
     * 启动相机 调用系统相机
     *
     * @param required_flag 跳转请求id 数值编码 可随意定义
     */
    public void start(final int required_flag) {
        // Does nothing until init has been called at least once.
        if (!INIT) return;
        this.requestCode = required_flag;
        // A new file is chosen on every call, before the permission check, so getPath reflects the
        // latest attempt even if the camera never opens.
        saveFIle = new File(Environment.getExternalStorageDirectory(),
                FILENAME + System.currentTimeMillis() + SUFFIX);
        final String[] strings = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (weakReference == null || weakReference.get() == null) return;
        //申请权限后启动相机
        WithCallBackPermissionUtil.init().setPermissions(strings).setTagActivity(weakReference.get())
                .setReRequestDesc("我们需要拍照权限和SD卡读写权限以保证您可以正常录入照片信息！").setPermissionCall(new WithCallBackPermissionUtil.PermissionCallBack() {
            @Override
            public void failer(@NonNull String... permissrions) {
                // A two-element array gives the combined message. Otherwise the first entry is
                // compared with the camera permission to choose between the camera and storage
                // messages.
                if (permissrions.length == 2) {
                    ToastUtil.showToast("您拒绝了权限申请，相机将不能正常启动！");
                } else if (permissrions[0].equals(strings[0])) {
                    ToastUtil.showToast("您拒绝了相机权限申请，相机将不能正常启动！");
                } else {
                    ToastUtil.showToast("您拒绝了SD卡读写权限申请，相机将不能正常启动！");
                }
            }

            @Override
            public void next() {
                startCamera();
            }
        });


    }
}
