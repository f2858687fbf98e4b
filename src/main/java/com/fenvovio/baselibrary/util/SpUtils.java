/*
 * Keeps key-value settings in two private SharedPreferences files, main and backup, reached
 * through the application instance. Writes commit synchronously. Reading a key with a default of a
 * different type than the stored value makes SharedPreferences throw ClassCastException. getString
 * is the only method that takes a caller's context.
 */
package com.fenvovio.baselibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenvovio.baselibrary.base.BaseApplication;

/**
 * Preferences of the app. The value's type picks how it is stored, and the default's type how it
 * is read. A second file, the backup, is not touched by clear.
 */
public class SpUtils {

    private static final String FILE_NAME = "share_data";
    private static final String BACKUP_FILE_NAME = "share_data_backup";

    private static SharedPreferences prefs(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static void put(SharedPreferences sp, String key, Object object) {
        SharedPreferences.Editor editor = sp.edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type is stored as its toString text, so a Double 1.5 becomes the string
            // "1.5". A null value goes to putString, which removes the key.
            editor.putString(key, object == null ? null : object.toString());
        }
        // commit writes to disk before returning, blocking the calling thread.
        editor.commit();
    }

    private static Object get(SharedPreferences sp, String key, Object defaultObject) {
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A null default or an unlisted type returns null without reading the key, so get(key,
        // null) always gives null.
        return null;
    }

    public static void put(String key, Object object) {
        put(prefs(BaseApplication.getInstance(), FILE_NAME), key, object);
    }

    public static Object get(String key, Object defaultObject) {
        return get(prefs(BaseApplication.getInstance(), FILE_NAME), key, defaultObject);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return prefs(context, FILE_NAME).getString(key, defaultValue);
    }

    public static void putBackUp(String key, Object object) {
        put(prefs(BaseApplication.getInstance(), BACKUP_FILE_NAME), key, object);
    }

    public static Object getBackUp(String key, Object defaultObject) {
        return get(prefs(BaseApplication.getInstance(), BACKUP_FILE_NAME), key, defaultObject);
    }

    public static void clear() {
        // Only the main file is emptied, and commit waits for the write.
        prefs(BaseApplication.getInstance(), FILE_NAME).edit().clear().commit();
    }
}
