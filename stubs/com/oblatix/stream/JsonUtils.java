package com.oblatix.stream;

import com.google.gson.Gson;

/**
 * Stand-in for the video-stream SDK (the cameras and their stream service are a device and a
 * remote service that aren't here).
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> cls) {
        if (json == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, cls);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
