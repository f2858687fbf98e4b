/*
 * Scans image paths from the media store newest first and groups them by parent directory into
 * ImageFloder entries. The list goes to the listener given to the constructor. Folder order and
 * each folder's first image both come from the newest image, since rows arrive in descending
 * modification time and the map keeps insertion order.
 */
package com.fenvovio.common.g04_gallery.g04_02_photo_album.mvp;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.fenvovio.common.g04_gallery.g04_01_choose_photo.bean.ImageFloder;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups the device's jpeg and png images by folder (newest first) and answers the folders with
 * their first image and picture count.
 */
public class PhotoAlbumActivityModel implements PhotoAlbumActivityContract.Model {
    private Context context;
    private PhotoAlbumActivityContract.OnModelListener listener;

    public PhotoAlbumActivityModel(Context context, PhotoAlbumActivityContract.OnModelListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void getFolderData() {
        Map<String, ImageFloder> folders = new LinkedHashMap<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA},
                MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
                new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED + " desc");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    // Rows without a path or a parent directory are skipped and not counted.
                    File parent = path == null ? null : new File(path).getParentFile();
                    if (parent == null) {
                        continue;
                    }
                    String dir = parent.getAbsolutePath();
                    ImageFloder floder = folders.get(dir);
                    // The first row seen for a folder is its newest image, so that path becomes
                    // its first image.
                    if (floder == null) {
                        floder = new ImageFloder();
                        floder.setDir(dir);
                        floder.setFirstImagePath(path);
                        folders.put(dir, floder);
                    }
                    // Counts every image, including the first: a folder with three matching rows
                    // ends at 3.
                    floder.setCount(floder.getCount() + 1);
                }
            } finally {
                cursor.close();
            }
        }
        // Called on the calling thread even when the query returned null, in which case the list
        // is empty.
        listener.getFolderData(new ArrayList<>(folders.values()));
    }
}
