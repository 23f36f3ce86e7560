package com.ralririx.ralririx.util;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * A stack of the activities of one flow (the sign-in screens, the fruit game), so the flow can be
 * closed at once (also called ActivityTracker and ActivityStack in the sources).
 */
public class ActivityUtil {
    private static final List<WeakReference<Activity>> activities = new ArrayList<>();

    public static void add(Activity activity) {
        activities.add(new WeakReference<>(activity));
    }

    public static void setup(Activity activity) {
        add(activity);
    }

    public static void register(Activity activity) {
        add(activity);
    }

    public static void track(Activity activity) {
        add(activity);
    }

    public static void finishAll() {
        for (WeakReference<Activity> ref : activities) {
            Activity activity = ref.get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    // After a sign-in the sign-in screens are closed.
    public static void onLoginChanged() {
        finishAll();
    }

    public static void refresh() {
        finishAll();
    }
}
