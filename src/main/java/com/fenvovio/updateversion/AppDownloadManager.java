/*
 * Downloads an APK update with the system DownloadManager and starts its installation when the
 * download finishes. downloadApk checks that the download provider is enabled and deletes any
 * earlier devoteApp.apk from the app's external Downloads directory. It then enqueues the request,
 * keeps its id in mReqId and registers DownloadReceiver for the completion broadcast. The receiver
 * calls checkDownloadStatus, which looks up that id and, on success, passes it to checkIsAndroidO.
 * On API 26+ without install permission, that method routes through AndroidOPermissionActivity
 * using a listener that installs on success. installApk picks a URI form by API level and opens
 * the package installer. mDownloadManager is only created in downloadApk, so cancel,
 * getDownloadPath and the status query all depend on downloadApk having run.
 */
package com.fenvovio.updateversion;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseApplication;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.common.IconGoService;

import java.io.File;
import java.util.List;

public class AppDownloadManager {

    public static final String TAG = "AppDownloadManager";
    private Context mContext;
    private DownloadManager mDownloadManager;
    /**
     * Id returned by enqueue. Each downloadApk call overwrites it, and it is the only download the
     * receiver checks.
     */
    private long mReqId;
    private DownloadReceiver mDownloadReceiver;

    private String versionName;

    /**
     * Android 8.0安装权限回调接口
     */
    public interface AndroidOInstallPermissionListener {
        void permissionSuccess();

        void permissionFail();
    }

    /**
     * 检查下载器是否可用
     *
     * @param context
     * @return
     */
    public static boolean checkDownloadState(Context context) {
        try {
            // Reads the enabled setting of the system downloads provider. The three disabled
            // states give false and any other state gives true. An exception, for example when
            // that package is absent, also ends in false.
            int state = context.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
            return state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 查询下载状态
     *
     */
    private void checkDownloadStatus() {
        //检查下载状态
        DownloadManager.Query query = new DownloadManager.Query();
        // The completion broadcast's own extras are never read. Every broadcast re-queries the
        // stored id, so only the latest download is checked.
        query.setFilterById(mReqId);
        Cursor c = mDownloadManager.query(query);
        // If the row is gone, for example after cancel removed the download, nothing is shown.
        if (c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                case DownloadManager.STATUS_PAUSED:
                    Log.d(TAG, "下载暂停");
                    break;
                case DownloadManager.STATUS_PENDING:
                    Log.d(TAG, "下载延迟");
                    break;
                case DownloadManager.STATUS_RUNNING:
                    Log.d(TAG, "正在下载");
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    Toast.makeText(mContext, "下载完成", Toast.LENGTH_LONG).show();
                    // 安装APP
                    checkIsAndroidO(mReqId);

                    break;
                case DownloadManager.STATUS_FAILED:
                    Toast.makeText(mContext, "更新失败", Toast.LENGTH_LONG).show();
                    break;
            }
        }
        c.close();
    }

    /**
     * 检查是否是Android8.0权限问题
     */
    private void checkIsAndroidO(final long id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Without this per-app grant, the installer intent would be blocked on API 26+, so
            // permission is sought first.
            boolean b = mContext.getPackageManager().canRequestPackageInstalls();
            if (!b) {
                // The listener captures the download id so that a later grant can install the same
                // file.
                AndroidOPermissionActivity.sListener = new AndroidOInstallPermissionListener() {
                    @Override
                    public void permissionSuccess() {
                        installApk(id);
                    }

                    @Override
                    public void permissionFail() {
                        ToastUtil.showToast("授权失败，无法安装应用");
                    }
                };
                // Navigates through the router without a context. The path must match the route
                // registered for AndroidOPermissionActivity.
                ARouter.getInstance()
                        .build("/updateversion/AndroidOPermissionActivity")
                        .navigation();
            } else {
                installApk(id);
            }
        } else {
            installApk(id);
        }
    }

    /**
     * 查询是否可用
     *
     * @param context
     * @param intent
     * @return
     */
    public static boolean intentAvailable(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        // MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT, which is what
        // startActivity resolves. This check prevents an ActivityNotFoundException when no
        // settings screen exists.
        List list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    /**
     * 打开下载器设置界面
     *
     * @param context
     */
    public static void showDownloadSetting(Context context) {
        String packageName = "com.android.providers.downloads";
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + packageName));
        if (intentAvailable(context, intent)) {
            context.startActivity(intent);
        }
    }

    /**
     * As an inner class, the receiver reads the enclosing instance's mReqId and mDownloadManager.
     */
    class DownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkDownloadStatus();
        }
    }

    /**
     * 构造函数
     */
    public AppDownloadManager(Context context) {
        mContext = context;
        // One receiver instance is reused for every registration, so onUnRegister removes the same
        // object that was registered.
        mDownloadReceiver = new DownloadReceiver();

    }

    /**
     * 取消下载
     */
    public void cancel() {
        mDownloadManager.remove(mReqId);
    }

    /**
     * 根据Url进行下载
     *
     * @param url
     */
    public void downloadApk(String url, String versionName) {

        this.versionName = versionName;

        //判断下载管理器是否开启
        if (!checkDownloadState(mContext)) {
            ToastUtil.showToast("下载管理器未开启");
            //打开下载器设置界面

            showDownloadSetting(mContext);
            return;
        }
        //如果文件已经存在,删除之前的老版本
        File file = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "devoteApp.apk");
        if (file.exists()) {
            file.delete();
        }

        //创建下载任务
        if (mDownloadManager == null) {
            mDownloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        }

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setAllowedOverRoaming(false);

        //设置文件类型
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        // A URL path ending in update.apk gives the extension apk, which maps to the
        // package-archive MIME type. A URL with no extension gives null.
        String mimeString = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
        request.setMimeType(mimeString);

        //设置一些基本显示信息
        request.setTitle(versionName);
        request.setDescription("新版本下载中...");
        // VISIBILITY_VISIBLE shows a progress notification while the download runs and removes it
        // when the download completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        //漫游网络是否可以下载
        request.setAllowedOverRoaming(false);
        //指定下载到我们的应用目录下，省去了在Sdcard中添加读写权限

        request.setDestinationInExternalFilesDir(mContext, Environment.DIRECTORY_DOWNLOADS, "devoteApp.apk");

        //设置可见和可管理
        request.setVisibleInDownloadsUi(true);

        //将下载请求放入队列
        mReqId = mDownloadManager.enqueue(request);
        //注册下载广播
        mContext.registerReceiver(mDownloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    public Uri getDownloadPath(long downloadId) {
        // Below 23, the download provider supplies a content URI. On 23, a file URI is built from
        // the local path. From 24 on, FileProvider is needed because passing file URIs to other
        // apps throws. The authority string must match a provider declared for the external
        // Downloads directory.
        if (Build.VERSION.SDK_INT < 23) {
            return mDownloadManager.getUriForDownloadedFile(downloadId);
        } else if (Build.VERSION.SDK_INT < 24) {
            return Uri.fromFile(queryDownloadedApk(downloadId));
        } else {
            File apkFile = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "devoteApp.apk");

            return FileProvider.getUriForFile(
                    BaseApplication.getInstance(),
                    "com.fenvovio.module.fileProvider",
                    apkFile);
        }
    }

    /**
     * 查询已下载完成的APK文件
     *
     * @param downloadId
     * @return
     */
    private File queryDownloadedApk(long downloadId) {
        // Returns null if there is no successful row for the id or its local URI is empty.
        File targetApkFile = null;
        DownloadManager.Query query = new DownloadManager.Query();
        Cursor cur = null;
        try {
            query.setFilterById(downloadId);
            query.setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL);
            cur = mDownloadManager.query(query);
            if (cur != null && cur.moveToFirst()) {
                // COLUMN_LOCAL_URI holds a file-scheme URI, and getPath strips the scheme to leave
                // a filesystem path.
                String uriString = cur.getString(cur.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                if (!TextUtils.isEmpty(uriString)) {
                    targetApkFile = new File(Uri.parse(uriString).getPath());
                }
            }
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        return targetApkFile;
    }

    /**
     * 安装替换程序
     *
     * @param downloadApkId
     */
    public void installApk(long downloadApkId) {

        //恢复原有的activity
        Integer i = (Integer) SpUtils.get("theIconIsChanged", 0);
        // When the stored flag equals 1, IconGoService is started with a fixed alias name and
        // goOrBack set to 1 before the installer opens.
        if (i == 1) {
            String componentName1 = (String) SpUtils.get("componentName1", "");
            Intent intentService = new Intent(mContext, IconGoService.class);
            intentService.putExtra("componentName1", "com.fenvovio.module.DefaultAlias");
            intentService.putExtra("goOrBack", 1);
            mContext.startService(intentService);
        }

        Uri downloadFileUri = getDownloadPath(downloadApkId);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        //兼容7.0
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The read grant lets the installer open the FileProvider content URI produced on API
            // 24 and later.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        intent.setDataAndType(downloadFileUri, "application/vnd.android.package-archive");
        mContext.startActivity(intent);
    }

    public void onRegister() {
        // Registers the same shared receiver that downloadApk registers.
        mContext.registerReceiver(mDownloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    public void onUnRegister() {
        // unregisterReceiver throws if the receiver is not currently registered, so call this only
        // after downloadApk or onRegister.
        mContext.unregisterReceiver(mDownloadReceiver);
    }
}
