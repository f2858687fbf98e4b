/*
 * Starts the system crop activity and tells it where to write the result. The public overloads of
 * cropRawPhoto fill in a square or proportional output size and call the private one. That method
 * names a timestamped JPEG file in the cache, shares it with the cropper, and returns its file:
 * Uri for reading after the result for requestCode. getMediaUriFromPath looks a path up in the
 * media store.
 */
package com.fenvovio.baselibrary.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 调系统裁剪；裁剪结果写到应用外部缓存里的文件，返回它的 file: Uri 供 onActivityResult 读取。
 * Android 7.0 起交给裁剪应用的是 FileProvider 的 content: Uri（带读写授权），file: Uri 不能离开应用。
 */
public class TakePhotoUtil {

    /**
     * Authority given to FileProvider.getUriForFile; a provider with this authority must cover the
     * cache directory used below.
     */
    private static final String FILE_PROVIDER = "com.fenvovio.module.Provider";

    /** 正方形裁剪，输出 size×size。 */
    public static Uri cropRawPhoto(Activity activity, Uri uri, int size, int requestCode) {
        return cropRawPhoto(activity, uri, 1, 1, size, size, requestCode);
    }

    /** 按 aspectX:aspectY 裁剪，输出宽 outputX，高按比例。 */
    public static Uri cropRawPhoto(Activity activity, Uri uri, int aspectX, int aspectY, int outputX, int requestCode) {
        // Height keeps the ratio by integer division: 4:3 with width 800 gives 800*3/4 = 600, and
        // an aspectX of zero falls back to a square.
        int outputY = aspectX > 0 ? outputX * aspectY / aspectX : outputX;
        return cropRawPhoto(activity, uri, aspectX, aspectY, outputX, outputY, requestCode);
    }

    private static Uri cropRawPhoto(Activity activity, Uri uri, int aspectX, int aspectY, int outputX, int outputY, int requestCode) {
        // The external cache is preferred and the internal one used when it is unavailable. The
        // file is not created here; the cropper writes it.
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        File out = new File(dir, "crop_" + System.currentTimeMillis() + ".jpg");
        // This Uri is returned and used to read the file, while sharedOut is only handed to the
        // cropper.
        Uri outUri = Uri.fromFile(out);
        Uri sharedOut = Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(activity, FILE_PROVIDER, out) : outUri;
        // On API 24 and above a file: input is converted as well, since exposing file: Uris there
        // throws FileUriExposedException.
        if (Build.VERSION.SDK_INT >= 24 && "file".equals(uri.getScheme())) {
            uri = FileProvider.getUriForFile(activity, FILE_PROVIDER, new File(uri.getPath()));
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 授权标志只作用于 data 和 ClipData 里的 Uri，不作用于 extra，输出 Uri 要放进 ClipData
        intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, sharedOut));
        // Read access lets the cropper open the source; write access lets it fill the output.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        // The result goes to EXTRA_OUTPUT rather than coming back as a bitmap in the result
        // Intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, sharedOut);
        intent.putExtra("outputFormat", "JPEG");
        activity.startActivityForResult(intent, requestCode);
        return outUri;
    }

    /** 本地图片路径 → 媒体库的 content Uri；不在媒体库里时返回 file: Uri。 */
    public static Uri getMediaUriFromPath(Context context, String path) {
        Uri mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = null;
        try {
            // Matches the DATA column against the exact path, and only the first row is used.
            cursor = context.getContentResolver().query(mediaUri, null,
                    MediaStore.Images.Media.DATA + "=?", new String[]{path}, null);
            if (cursor != null && cursor.moveToFirst()) {
                long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                return Uri.withAppendedPath(mediaUri, String.valueOf(id));
            }
        } catch (RuntimeException ignored) {
        } finally {
            if (cursor != null) cursor.close();
        }
        // Reached when no row matched or the query threw a RuntimeException.
        return Uri.fromFile(new File(path));
    }
}
