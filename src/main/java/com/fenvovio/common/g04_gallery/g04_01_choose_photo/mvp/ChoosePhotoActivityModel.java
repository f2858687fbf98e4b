/*
 * Answers getAllPhoto synchronously on the calling thread with file paths read from the media
 * store.
 */
package com.fenvovio.common.g04_gallery.g04_01_choose_photo.mvp;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the paths of all jpeg and png images from the device's media store, newest first.
 */
public class ChoosePhotoActivityModel implements ChoosePhotoActivityContract.Model {
    private Context context;

    public ChoosePhotoActivityModel(Context context, ChoosePhotoActivityContract.OnModelListener listener) {
        this.context = context;
    }

    @Override
    public List<String> getAllPhoto() {
        List<String> photos = new ArrayList<>();
        // Reads only the DATA column, filtered to jpeg or png MIME types and sorted by
        // modification time, latest first.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA},
                MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
                new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED + " desc");
        // A null cursor gives an empty list.
        if (cursor == null) {
            return photos;
        }
        try {
            while (cursor.moveToNext()) {
                photos.add(cursor.getString(0));
            }
        } finally {
            // Closed in finally, so the cursor is released even if reading a row fails.
            cursor.close();
        }
        return photos;
    }
}
