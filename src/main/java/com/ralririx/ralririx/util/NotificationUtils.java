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

public class NotificationUtils
{
    private static final String appOpsMethodName = StringResources.decode(new byte[]{}, new byte[]{});
    private static final String appOpsFieldName = StringResources.decode(new byte[]{}, new byte[]{});

    public static boolean isBackgroundRestricted(Context context)
    {
        ActivityManager manager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        {
            return manager.isBackgroundRestricted();
        }
        return false;
    }

    private static boolean areNotificationsEnabledReflect(Context context)
    {
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        try
        {
            NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            Method getService = manager.getClass().getDeclaredMethod("getService");
            getService.setAccessible(true);

            Object iNotificationManager = getService.invoke(manager);
            Method areNotificationsEnabled = iNotificationManager.getClass()
                    .getDeclaredMethod("areNotificationsEnabledForPackage", String.class, Integer.TYPE);
            areNotificationsEnabled.setAccessible(true);

            return (Boolean) areNotificationsEnabled.invoke(iNotificationManager, pkg, uid);
        }
        catch (Exception e)
        {
            return true;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private static boolean isAppOpsAllowed(Context context)
    {
        AppOpsManager mAppOps = (AppOpsManager)context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        Class appOpsClass = null;
        try
        {
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method opMethod = appOpsClass
                    .getMethod(appOpsMethodName, Integer.TYPE, Integer.TYPE, String.class);
            Field opField = appOpsClass.getDeclaredField(appOpsFieldName);
            int value = (Integer) opField.get(Integer.class);
            return ((Integer) opMethod.invoke(mAppOps, value, uid, pkg)) == AppOpsManager.MODE_ALLOWED;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static boolean isNotificationPermitted(Context context)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            int importance = nm.getImportance();
            if (importance == NotificationManager.IMPORTANCE_NONE)
            {
                return false;
            }
        }

        String appOpsMethodName = StringResources.decode(new byte[]{}, new byte[]{});
        String appOpsFieldName = StringResources.decode(new byte[]{}, new byte[]{});

        AppOpsManager mAppOps = (AppOpsManager)context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        Class appOpsClass = null;
        try
        {
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method opMethod = appOpsClass
                    .getMethod(appOpsMethodName, Integer.TYPE, Integer.TYPE, String.class);
            Field opField = appOpsClass.getDeclaredField(appOpsFieldName);
            int value = (Integer) opField.get(Integer.class);
            return ((Integer) opMethod.invoke(mAppOps, value, uid, pkg)) == AppOpsManager.MODE_ALLOWED;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean areNotificationsEnabled(Context context)
    {
        if (context != null)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                return areNotificationsEnabledReflect(context);
            }
            else
            {
                return isAppOpsAllowed(context);
            }
        return true;
    }

    public static void subscribeToTopic(String topic)
    {
        FirebaseMessaging.getInstance().subscribeToTopic(topic).addOnCompleteListener(new OnCompleteListener<Void>()
        {
            @Override
            public void onComplete(@NonNull Task<Void> task)
            {
            }
        });
    }

    public static void openAppNotificationSettings(Context context)
    {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            //8.0及以上
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts(StringResources.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            //5.0及以上
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra(StringResources.decode(new byte[]{}, new byte[]{}), context.getPackageName());
            intent.putExtra(StringResources.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
        }
        else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT)
        {
            //4.4
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse(StringResources.decode(new byte[]{}, new byte[]{}) + context.getPackageName()));
        }
        else
        {
            //其他
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
            {
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts(StringResources.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
            }
            else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO)
            {
                intent.setAction(Intent.ACTION_VIEW);
                intent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
                intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
            }
        }
        context.startActivity(intent);
    }

    public static void unsubscribeFromTopic(String topic)
    {
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
    }
}
