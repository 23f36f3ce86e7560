package com.ralririx.ralririx.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ralririx.ralririx.base.App;

public class PreferenceUtils {
    public static void clearPreferences(Context context, final SharedPreferences preferences) {
        final SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.apply();
    }

    public static boolean getBoolean2(Context context, String key, boolean defValue) {
        return PreferenceManager.getDefaultSharedPreferences(App.getContext()).getBoolean(key, defValue);
    }

    public static float getFloat2(Context context, String key, float defValue) {
        return PreferenceManager.getDefaultSharedPreferences(App.getContext()).getFloat(key, defValue);
    }

    public static int getInt2(Context context, String key, int defValue) {
        return PreferenceManager.getDefaultSharedPreferences(App.getContext()).getInt(key, defValue);
    }

    public static long getLong2(Context context, String key, long defValue) {
        return PreferenceManager.getDefaultSharedPreferences(App.getContext()).getLong(key, defValue);
    }

    public static String getString2(Context context, String key, String defValue) {
        return PreferenceManager.getDefaultSharedPreferences(App.getContext()).getString(key, defValue);
    }

    public static boolean contains2(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(App.getContext()).contains(key);
    }

    public static void putBoolean2(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(App.getContext()).edit().putBoolean(key, value).apply();
    }

    public static void putFloat2(Context context, String key, float value) {
        PreferenceManager.getDefaultSharedPreferences(App.getContext()).edit().putFloat(key, value).apply();
    }

    public static void putInt2(Context context, String key, int value) {
        PreferenceManager.getDefaultSharedPreferences(App.getContext()).edit().putInt(key, value).apply();
    }

    public static void putLong2(Context context, String key, long value) {
        PreferenceManager.getDefaultSharedPreferences(App.getContext()).edit().putLong(key, value).apply();
    }

    public static void putString2(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(App.getContext()).edit().putString(key, value).apply();
    }
}
