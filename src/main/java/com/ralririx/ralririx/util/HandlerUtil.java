package com.ralririx.ralririx.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The main-thread handler.
 */
public class HandlerUtil {
    private static Handler handler;

    public static Handler getHandler(Context context) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
