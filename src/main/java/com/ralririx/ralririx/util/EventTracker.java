package com.ralririx.ralririx.util;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Times a screen for analytics: register/reset start the clock, report sends the named event with
 * the seconds spent, track sends a named event.
 */
public class EventTracker {
    private static final EventTracker INSTANCE = new EventTracker();
    private Context context;
    private long startTime;

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public void register(String name, Context context) {
        this.context = context.getApplicationContext();
        startTime = System.currentTimeMillis();
    }

    public void reset(String name) {
        startTime = System.currentTimeMillis();
    }

    public void report(String name) {
        Bundle params = new Bundle();
        params.putLong("value", (System.currentTimeMillis() - startTime) / 1000);
        log(name, params);
    }

    public void track(String name) {
        log(name, null);
    }

    private void log(String name, Bundle params) {
        if (context != null) {
            FirebaseAnalytics.getInstance(context).logEvent(name, params);
        }
    }
}
