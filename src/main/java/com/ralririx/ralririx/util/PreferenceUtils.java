package com.ralririx.ralririx.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ralririx.ralririx.base.App;

/**
 * The app's preferences, in the default shared preferences. The sources' keys are hidden strings, so they are all the
 * same (empty) key here: a read that finds a value of another type under it gives the default, as a missing key does.
 */
public class PreferenceUtils {
    public static void clearPreferences(Context context, final SharedPreferences preferences) {
        final SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.apply();
    }

    public static boolean getBoolean2(Context context, String key, boolean defValue) {
        try {
            return PreferenceManager.getDefaultSharedPreferences(App.getContext()).getBoolean(key, defValue);
        } catch (ClassCastException e) {
            return defValue; // another type stored under the same (hidden, empty) key
        }
    }

    public static float getFloat2(Context context, String key, float defValue) {
        try {
            return PreferenceManager.getDefaultSharedPreferences(App.getContext()).getFloat(key, defValue);
        } catch (ClassCastException e) {
            return defValue; // another type stored under the same (hidden, empty) key
        }
    }

    public static int getInt2(Context context, String key, int defValue) {
        try {
            return PreferenceManager.getDefaultSharedPreferences(App.getContext()).getInt(key, defValue);
        } catch (ClassCastException e) {
            return defValue; // another type stored under the same (hidden, empty) key
        }
    }

    public static long getLong2(Context context, String key, long defValue) {
        try {
            return PreferenceManager.getDefaultSharedPreferences(App.getContext()).getLong(key, defValue);
        } catch (ClassCastException e) {
            return defValue; // another type stored under the same (hidden, empty) key
        }
    }

    public static String getString2(Context context, String key, String defValue) {
        try {
            return PreferenceManager.getDefaultSharedPreferences(App.getContext()).getString(key, defValue);
        } catch (ClassCastException e) {
            return defValue; // another type stored under the same (hidden, empty) key
        }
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

    public static String getString(Context context, String key, String defValue) {
        return getString2(context, key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        putString2(context, key, value);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getBoolean2(context, key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        putBoolean2(context, key, value);
    }

    public static int getInt(Context context, String key, int defValue) {
        return getInt2(context, key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        putInt2(context, key, value);
    }

    public static long getLong(Context context, String key, long defValue) {
        return getLong2(context, key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        putLong2(context, key, value);
    }

    public static boolean getKEY_IS_DOWNLOAD(Context context, String key, boolean defValue) {
        return getBoolean2(context, key, defValue);
    }

    // Typed by the value: the form SharedPrefs / PrefsReader callers use (one default prefs file for all).
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(App.getContext()).edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public static Object get(Context context, String key, Object defValue) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(App.getContext());
        if (sp.contains(key) && defValue != null && !defValue.getClass().isInstance(sp.getAll().get(key))) {
            return defValue; // another type stored under the same (hidden, empty) key
        }
        if (defValue instanceof String) {
            return sp.getString(key, (String) defValue);
        } else if (defValue instanceof Integer) {
            return sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Float) {
            return sp.getFloat(key, (Float) defValue);
        } else if (defValue instanceof Long) {
            return sp.getLong(key, (Long) defValue);
        }
        return null;
    }

    public static void save(Context context, String key, Object value) {
        put(context, key, value);
    }

    public static void putValue(Context context, String key, Object value) {
        put(context, key, value);
    }

    public static Object read(Context context, String key, Object defValue) {
        return get(context, key, defValue);
    }
}
