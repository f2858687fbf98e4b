/*
 * Downloads an APK with the system DownloadManager into the app's external Downloads folder, under
 * a file named after versionName. It also stores the queued task id with SpUtils and shows a toast
 * once that task ends. downloadAPK must run first. It sets downloadManager, mTaskId and
 * versionName, which the broadcast receiver, checkDownloadStatus and getDownloadPath all read.
 * getDownloadPath then builds a Uri for a finished download. The kind of Uri it builds depends on
 * the API level: a DownloadManager content Uri, a file Uri, or a FileProvider Uri.
 */
package com.fenvovio.baselibrary.util;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import java.io.File;

@Deprecated
public class UpdataAppManger {
    private Context mContext;
    private DownloadManager downloadManager;
    // 保存文件操作的ID
    private long mTaskId;
    private String TAG = "UpdataAppManger";
    /**
     * Key that downloadAPK uses with SpUtils.put to save the id of the queued download.
     */
    public static final String DOWNLOAD_ID = "download_id";

    private String downloadPath;

    /**
     * Used both as the notification title and as the file name inside the Downloads folder, so
     * getDownloadPath on API 24+ can rebuild the same path from it.
     */
    private String versionName;

    public UpdataAppManger(Context context) {
        mContext = context;
    }


    /********************
     * 开始下载
     **********************/
    public void downloadAPK(String versionUrl, String versionName) {

        this.versionName=versionName;

        // Removes an old file with this name first, so the path that is built from versionName
        // points to the new download.
        File file=new File(mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), versionName);
        if (file!=null&&file.exists()){
            file.delete();
        }

        //创建下载任务,versionUrl就是下载链接
        downloadManager= (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request =new DownloadManager.Request(Uri.parse(versionUrl));

        request.setAllowedOverRoaming(false);// 是否允许漫游状态
        //获取下载文件的MIME类型
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        // The MIME type comes from the URL's extension; getMimeTypeFromExtension returns null for
        // an extension it does not know.
        String mimeString = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(versionUrl));


        request.setMimeType(mimeString);
        //在通知栏中显示，默认就是显示的
        request.setTitle(versionName);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);

        request.setAllowedOverRoaming(false);


        // 设置是否显示下载界面
        request.setVisibleInDownloadsUi(false);
        // 将下载文件放到SDCard中对应下载文件的目录
        request.setDestinationInExternalFilesDir(mContext, Environment.DIRECTORY_DOWNLOADS, versionName);

        //开始下载
        mTaskId = downloadManager.enqueue(request);
        // Saves the id next to the in-memory mTaskId, so it can be read back with the DOWNLOAD_ID
        // key.
        SpUtils.put(DOWNLOAD_ID, mTaskId);

        //监听下载完成事件
        mContext.registerReceiver(receiver,new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }


    private BroadcastReceiver receiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkDownloadStatus(); //检查下载状态
        }
    };

    /*******************
     * 检查下载进度
     **********************/
    private void checkDownloadStatus() {
        // Reads the status of the single row for mTaskId. If no row matches, moveToFirst is false
        // and nothing happens. Only a failed or a successful status shows a toast; paused, pending
        // and running are only logged.
        DownloadManager.Query query=new DownloadManager.Query();
        //通过下载的id查找
        query.setFilterById(mTaskId);
        Cursor cursor=downloadManager.query(query);
        if (cursor.moveToFirst()) {
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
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

                case DownloadManager.STATUS_FAILED:
                    Log.d(TAG, "下载失败");
                    Toast.makeText(mContext, "更新失败", Toast.LENGTH_LONG).show();
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    //下载完成
                    Toast.makeText(mContext, "下载完成", Toast.LENGTH_LONG).show();
                    break;

            }
        }
        cursor.close();
    }


    /**
     * @Comment 文件下载地址
     */
    public Uri getDownloadPath(long id) {
        // Picks the Uri form by API level: below 23 a DownloadManager content Uri; on 23 a file
        // Uri built from the row's local URI; on 24 and up a FileProvider Uri, because file Uris
        // passed to other apps are rejected from API 24.
        Uri uri = null;

        if (Build.VERSION.SDK_INT < 23) {
            // 6.0以下

            // content://downloads/my_downloads/14
            uri = downloadManager.getUriForDownloadedFile(id);
        } else {
            // 6.0 - 7.0
            if (Build.VERSION.SDK_INT < 24) {
                File apkFile = queryDownloadedApk(id);

                uri = Uri.fromFile(apkFile);
            } else {
                // 7.0+ 采用FileProvider方式适配 ，它是ContentProvider的一个特殊子类
                uri = FileProvider.getUriForFile(mContext, "com.fenvovio.module.Provider",new File(mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), versionName));
            }
        }
        return uri;
    }


    /**
     * 6.0-7.0
     */
    private File queryDownloadedApk(long downloadId) {

        // Returns null when no row matches the id or when COLUMN_LOCAL_URI is empty; the finally
        // block closes the cursor even if the query throws.
        File targetApkFile = null;

        DownloadManager.Query query = new DownloadManager.Query();

        query.setFilterById(downloadId);

        Cursor cur = null;
        try {
            cur = downloadManager.query(query);

            if (cur != null) {
                if (cur.moveToFirst()) {
                    String uriString = cur.getString(cur.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));

                    if (!TextUtils.isEmpty(uriString)) {
                        targetApkFile = new File(Uri.parse(uriString).getPath());
                    }
                }
            }
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        return targetApkFile;
    }

}
