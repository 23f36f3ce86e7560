package com.ralririx.ralririx.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.os.StatFs;
import android.content.Context;
import android.content.pm.PackageManager;

import com.ralririx.ralririx.base.App;

import java.util.Locale;

/**
 * Screen sizes, install times and small helpers (also called CommonUtils in the sources).
 */
public class ScreenUtil2 {

    public static int dp2px(Context context, float dp) {
        return AppContext.dp2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return ScreenUtil.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return ScreenUtil.getScreenHeight(context);
    }

    public static int getDisplayWidth(Activity activity) {
        return getScreenWidth(activity);
    }

    public static String getScreenSize(Context context) {
        return AppUtils.getScreenResolution(context);
    }

    public static String getScreenDensity(Context context) {
        return String.valueOf(context.getResources().getDisplayMetrics().densityDpi);
    }

    public static boolean isTablet() {
        return ScreenUtil.isTablet();
    }

    public static String getCountryCode() {
        return ScreenUtil.getCountryCode(App.getContext());
    }

    public static String getRegionCode(Context context) {
        return ScreenUtil.getCountryCode(context);
    }

    public static String toCountryCode(String country) {
        return country == null ? "" : country.toUpperCase(Locale.ROOT);
    }

    // The store the app was installed from.
    public static String getChannel(Context context) {
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installer == null ? "" : installer;
    }

    // First install time in seconds.
    public static long getInstallTime() {
        return ScreenUtil.getInstallTime() / 1000;
    }

    // Time of the last install or update, in milliseconds.
    public static long getLastLaunchTime() {
        try {
            return App.getContext().getPackageManager().getPackageInfo(App.getContext().getPackageName(), 0).lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            return System.currentTimeMillis();
        }
    }

    // Time of the last install or update, in seconds.
    public static long getLastTime() {
        return getLastLaunchTime() / 1000;
    }

    // No server clock offset is kept: the device clock.
    public static long getServerTime() {
        return System.currentTimeMillis();
    }

    public static long getServerTimeSeconds() {
        return getServerTime() / 1000;
    }

    public static void open(Context context, String url) {
        StorageUtils.openUrl(context, url);
    }

    public static void openLink(Context context, String url) {
        StorageUtils.openUrl(context, url);
    }

    public static void showText(Context context, String text) {
        ToastUtils.showToast(context, text);
    }

    // Free space where downloads go, in MB.
    public static long getFreeSpace() {
        java.io.File dir = App.getContext().getExternalFilesDir(null);
        if (dir == null) {
            dir = App.getContext().getFilesDir();
        }
        StatFs stat = new StatFs(dir.getPath());
        return stat.getAvailableBytes() / 1024 / 1024;
    }

    // A rough device class from memory and cores: 1 low-RAM, 2 ordinary, 3 strong.
    public static int getDeviceLevel() {
        ActivityManager am = (ActivityManager) App.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.isLowRamDevice()) {
            return 1;
        }
        return Runtime.getRuntime().availableProcessors() >= 8 ? 3 : 2;
    }

    // The screen's width when held sideways / upright.
    public static int getLandscapeWidth(Context context) {
        return Math.max(getScreenWidth(context), getScreenHeight(context));
    }

    public static int getPortraitWidth(Context context) {
        return Math.min(getScreenWidth(context), getScreenHeight(context));
    }
}
