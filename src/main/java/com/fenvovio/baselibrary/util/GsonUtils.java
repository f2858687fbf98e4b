/*
 * Converts between objects and JSON through one shared Gson instance. The list parser reads a JSON
 * array element by element into the given class.
 */
package com.fenvovio.baselibrary.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON to beans and back.
 */
public class GsonUtils {

    private static final Gson gson = new Gson();

    public static String toJsonString(Object object) {
        return gson.toJson(object);
    }

    public static <T> T parserJsonToObject(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    public static <T> List<T> parserJsonToListObjects(String json, Class<T> cls) {
        List<T> list = new ArrayList<>();
        // Null or empty text gives an empty list; any other text must be a JSON array, or
        // getAsJsonArray throws.
        if (json == null || json.isEmpty()) {
            return list;
        }
        // Each element is mapped with cls, so a List<T> is built without a generic type token.
        for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
            list.add(gson.fromJson(element, cls));
        }
        return list;
    }
}
