package com.ralririx.ralririx.core.json;

import android.util.Log;

import com.google.gson.Gson;
import com.ralririx.ralririx.data.bean.RequestLog;

import java.util.Map;

/**
 * JSON to and from the app's beans, over Gson. A malformed reply throws: the network layer
 * catches it and reports the request with reportError.
 */
public class JsonParser {
    private static final String TAG = "JsonParser";
    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public static <T> T parse(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static String encodeMap(Map<?, ?> map) {
        return gson.toJson(map);
    }

    public static void reportError(RequestLog requestLog) {
        Log.e(TAG, toJson(requestLog));
    }

    public static <T> T parseJson(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }
}
