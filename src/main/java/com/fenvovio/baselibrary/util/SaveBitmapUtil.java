package com.fenvovio.baselibrary.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;

import java.io.File;
import java.io.InputStream;
import java.lang.ref.WeakReference;

/**
 * 保存bitmap 在activity销毁时需要调用一次销毁方法，避免持有activity导致的内存泄露
 */
public final class SaveBitmapUtil {

    private File savedFile;
    private static SaveBitmapUtil instance;
    private static WeakReference<Activity> weakReference;

    private SaveBitmapUtil() {

    }

    /**
     * Each call replaces the shared activity reference, so the most recent caller's activity
     * receives the broadcasts and permission prompts. The instance itself is created once and
     * reused.
     */
    public static SaveBitmapUtil init(Activity tagActivity) {

        weakReference = new WeakReference<>(tagActivity);
        if (null == instance) {
            instance = new SaveBitmapUtil();
        }
        return instance;
    }

    private void scanPhoto(File imageFile) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(Uri.fromFile(imageFile));
        // Skipped if onDestory has already cleared the reference or the activity has been
        // collected.
        Activity activity = null != weakReference ? weakReference.get() : null;
        if (null != activity) activity.sendBroadcast(mediaScanIntent);
    }

    /**
     * 获取保存图片的文件路径
     *
     * @return 返回图片路径
     */
    public String getPath() {
        return null != savedFile ? savedFile.getPath() : null;
    }

    /**
     * 销毁内存泄露
     */
    public void onDestory() {

        // Clears only the activity reference. The singleton and the last savedFile are kept.
        if (null != weakReference) {
            weakReference.clear();
            weakReference = null;
        }

    }

    public File saveBitmap(Bitmap bimp, String capturePath) {
        return saveBitmap(bimp, capturePath, true);
    }

    /**
     * 保存图片到sd卡中
     *
     * @param bimp        需保存的 bitmap
     * @param capturePath 文件名前缀，后面自动加上时间戳
     */
    public File saveBitmap(final Bitmap bimp, final String capturePath, final boolean showToast) {
        // Returns null if init was never called or onDestory has cleared the reference.
        // weakReference.get() below may still be null if the activity has been collected.
        if (null == instance || null == weakReference) return null;
        savedFile = null;
        //申请存储权限后再保存
        String[] strings = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        WithCallBackPermissionUtil.init().setPermissions(strings).setTagActivity(weakReference.get()).
                setReRequestDesc("获取存储权限，以正确保存文件！").setPermissionCall(new WithCallBackPermissionUtil.PermissionCallBack() {
            @Override
            public void failer(@NonNull String... permissrions) {
                if (permissrions.length == 2) {
                    ToastUtil.showToast("您拒绝了权限申请，此功能无法正常使用！");
                } else {
                    ToastUtil.showToast("您拒绝了权限申请，此功能无法正常使用！");
                }
            }

            @Override
            public void next() {
                //都同意后
                savedFile = FileUtil.saveBitmap(bimp, capturePath + System.currentTimeMillis());
                if (savedFile != null) scanPhoto(savedFile);
                if (showToast && savedFile != null) ToastUtil.showToast("图片已保存至" + savedFile.getAbsolutePath());
            }
        });
        // Returns the file this call saved, or null if it was not saved or the permission callback
        // runs later. getPath() is the way to read the result afterwards.
        return savedFile;
    }

    /**
     * 保存内存中为二进制文件到sd卡中
     *
     * @param inputStream 内存中的二进制
     * @param capturePath 文件名前缀，后面自动加上时间戳
     */
    public File saveBitmap(final InputStream inputStream, final String capturePath, final boolean showToast) {
        // Same flow as the Bitmap overload, but the stream is read inside the permission callback,
        // so it must stay open until then.
        if (null == instance || null == weakReference) return null;
        if (inputStream == null) return null;
        savedFile = null;
        //申请存储权限后再保存
        String[] strings = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        WithCallBackPermissionUtil.init().setPermissions(strings).setTagActivity(weakReference.get()).
                setReRequestDesc("获取存储权限，以正确保存文件！").setPermissionCall(new WithCallBackPermissionUtil.PermissionCallBack() {
            @Override
            public void failer(@NonNull String... permissrions) {
                if (permissrions.length == 2){
                    ToastUtil.showToast("您拒绝了权限申请，此功能无法正常使用！");
                }else {
                    ToastUtil.showToast("您拒绝了权限申请，此功能无法正常使用！");
                }
            }

            @Override
            public void next() {
                //都同意后
                savedFile = FileUtil.saveBitmap(inputStream, capturePath + System.currentTimeMillis());
                if (savedFile != null) scanPhoto(savedFile);
                if (showToast && savedFile != null)
                    ToastUtil.showSunToast("图片已保存至" + savedFile.getAbsolutePath());
            }
        });
        // Same timing as the Bitmap overload: null until the permission callback has saved the
        // file.
        return savedFile;
    }
}
