/*
 * Checks whether the app may post notifications and opens the right settings screen. On Android O
 * and later the check reflects into NotificationManager's internal service; on older releases it
 * calls an AppOpsManager check method found by name. It also reports whether the system restricts
 * the app's background work and subscribes to or unsubscribes from Firebase Cloud Messaging
 * topics. Every method is static and no state is kept beyond two reflection names resolved once
 * when the class loads.
 */
package com.ralririx.ralririx.util;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationHelper {

    /**
     * Name of the AppOpsManager check method that areNotificationsEnabledViaAppOps finds by
     * reflection; it is resolved once when the class loads.
     */
    private static final String appOpsMethodName = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Name of the static AppOpsManager field whose int value is passed as the operation code to
     * the reflected check method.
     */
    private static final String appOpsFieldName = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * ActivityManager.isBackgroundRestricted exists only from API 28 (P), so earlier releases
     * always report false here.
     */
    public static boolean isBackgroundRestricted(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return am.isBackgroundRestricted();
        }
        return false;
    }

    /**
     * Calls NotificationManager's non-public getService() to get the system binder, then invokes
     * its areNotificationsEnabledForPackage(package, uid) by reflection. Any exception, such as a
     * missing or blocked method, returns true, so a failed lookup counts as enabled.
     */
    private static boolean areNotificationsEnabledViaService(Context context) {
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Method mGetService = notificationManager.getClass().getDeclaredMethod("getService");
            mGetService.setAccessible(true);
            Object iNotificationManager = mGetService.invoke(notificationManager);

            Method mEnabled = iNotificationManager.getClass().getDeclaredMethod("areNotificationsEnabledForPackage", String.class, Integer.TYPE);
            mEnabled.setAccessible(true);
            return (boolean) mEnabled.invoke(iNotificationManager, pkg, uid);
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Looks up a method taking (int, int, String) and a static int field on AppOpsManager, then
     * calls the method with (field value, uid, package). Notifications count as enabled only when
     * the result equals MODE_ALLOWED. Any reflection failure is logged and leaves the result
     * false.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private static boolean areNotificationsEnabledViaAppOps(Context context) {
        boolean result = false;
        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        try {
            Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkMethod = appOpsClass.getMethod(appOpsMethodName, Integer.TYPE, Integer.TYPE, String.class);
            Field opField = appOpsClass.getDeclaredField(appOpsFieldName);
            // The field is static, so Field.get ignores its argument and returns the class-level
            // value.
            int value = (int) opField.get(Integer.class);
            result = ((int) checkMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * On O and later, a channel-wide importance of IMPORTANCE_NONE returns false at once, without
     * reflection. Otherwise it runs the same app-ops check as areNotificationsEnabledViaAppOps,
     * but with names resolved on each call. Reflection errors return false.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static boolean areNotificationsEnabledByImportance(Context context) {
        boolean result = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            int importance = notificationManager.getImportance();
            if (importance == NotificationManager.IMPORTANCE_NONE) {
                return false;
            }
        }
        String methodName = StringDecoder.decode(new byte[]{}, new byte[]{});
        String opFieldName = StringDecoder.decode(new byte[]{}, new byte[]{});
        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        try {
            Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkMethod = appOpsClass.getMethod(methodName,
                    Integer.TYPE, Integer.TYPE, String.class);
            Field opField = appOpsClass.getDeclaredField(opFieldName);
            int value = (int) opField.get(Integer.class);
            result = ((int) checkMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Entry point for the enabled check. A null context gives true; O and later use the service
     * lookup, older releases use the app-ops lookup.
     */
    public static boolean areNotificationsEnabled(Context context) {
        if (context != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return areNotificationsEnabledViaService(context);
            }
            return areNotificationsEnabledViaAppOps(context);
        }
        return true;
    }

    /**
     * Subscription runs asynchronously. The completion listener has an empty body, so the caller
     * is never told whether it succeeded or failed.
     */
    public static void subscribeToTopic(String topic) {
        FirebaseMessaging.getInstance().subscribeToTopic(topic)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {

                    }
                });
    }

    public static void unsubscribeFromTopic(String topic) {
        // The returned Task is discarded, so the outcome of unsubscribing is not observed.
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
    }

    /**
     * Chooses the settings intent by API level. O and later open the app-details screen with a
     * package Uri. Releases 5.0 to 7.1 open the notification settings action, with the package
     * name and uid as extras. 4.4 opens app details through a parsed Uri. Older releases use app
     * details or, at FROYO and below, the legacy InstalledAppDetails activity.
     */
    public static void openAppNotificationSettings(Context context) {
        Intent intent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an Activity, such
        // as an application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0及以上
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {//5.0-7.1 之间
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {   //4.4
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName()));
        } else { //4.4以下
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        context.getPackageName(), null));
            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                intent.setAction(Intent.ACTION_VIEW);
                intent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
                intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
            }
        }
        // The intent is started with no check that any activity resolves it.
        context.startActivity(intent);
    }

}
