// Stand-in for the string-list preference helper of the com.hdl.m3u8 library (not served by any registry); own code
// written from the app's callers: c(ctx, key) reads and f(ctx, key, list) writes a list of strings, kept as a JSON
// array in a SharedPreferences file of its own.
package com.hdl.m3u8.e;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public class b {
    private static final String PREFS_NAME = "m3u8_string_lists";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The stored list (a new, changeable list; empty if none is stored). */
    public static List<String> c(Context context, String key) {
        List<String> list = new ArrayList<>();
        String json = prefs(context).getString(key, null);
        if (json != null) {
            try {
                JSONArray array = new JSONArray(json);
                for (int i = 0; i < array.length(); i++) {
                    list.add(array.optString(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /** Stores the list under the key (a null list removes it). */
    public static void f(Context context, String key, List<String> list) {
        if (list == null) {
            prefs(context).edit().remove(key).apply();
            return;
        }
        JSONArray array = new JSONArray();
        for (String s : list) {
            array.put(s);
        }
        prefs(context).edit().putString(key, array.toString()).apply();
    }
}
