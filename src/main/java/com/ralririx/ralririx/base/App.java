package com.ralririx.ralririx.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import org.xutils.x;

import java.util.HashMap;
import java.util.Map;

/**
 * The Application: holds the app context for the static helpers and a few app-wide flags.
 */
public class App extends Application {
    private static App instance;

    public static final Map<String, Object> cache = new HashMap<>();
    public static Activity mainActivity;
    // The resumed activity, null while the app is in the background.
    public static Activity currentActivity;
    public static boolean mainStarted;
    public static boolean openFromTools;
    public static boolean launchingFromGuide;
    public static boolean launchedExternalLink;
    public static boolean needCheckOnResume;
    public static boolean purchasesRestored;
    public static boolean toolsFlag;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // NetHelper and NetworkClient send their requests through xUtils' x.http().
        x.Ext.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static App getInstance() {
        return instance;
    }

    public static App getApp() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static Context g() {
        return instance;
    }
}
