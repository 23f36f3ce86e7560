package com.ralririx.ralririx.util;

import android.os.SystemClock;

/**
 * Drops a second tap that comes too soon after the last one (also called ClickUtil in the sources).
 */
public class ClickGuard {
    private static final long MIN_INTERVAL = 500L;
    private static long lastClickTime;

    public static boolean isDoubleClick(long interval) {
        long now = SystemClock.elapsedRealtime();
        boolean tooSoon = now - lastClickTime < interval;
        lastClickTime = now;
        return tooSoon;
    }

    public static boolean isFastClick() {
        return isDoubleClick(MIN_INTERVAL);
    }

    public static boolean isFastClick(long interval) {
        return isDoubleClick(interval);
    }

    public static boolean isFastDoubleClick() {
        return isDoubleClick(MIN_INTERVAL);
    }
}
