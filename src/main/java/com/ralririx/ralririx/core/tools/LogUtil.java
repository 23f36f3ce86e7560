package com.ralririx.ralririx.core.tools;

import android.util.Log;

/**
 * The network layer's log (also called Logger in the sources).
 */
public class LogUtil {
    public static final String TAG = "LogUtil";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void verbose(String msg) {
        Log.v(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
