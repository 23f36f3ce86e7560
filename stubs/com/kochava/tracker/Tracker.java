// Stand-in for the Kochava tracker (com.kochava.tracker): no attribution service here.
// The install is never attributed: the attribution asked for is the empty, not-retrieved one.
package com.kochava.tracker;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kochava.tracker.attribution.InstallAttributionApi;
import com.kochava.tracker.attribution.RetrievedInstallAttributionListener;

public final class Tracker {
    private static final Tracker instance = new Tracker();

    private final InstallAttributionApi installAttribution = new InstallAttributionApi();

    private Tracker() {
    }

    public static Tracker getInstance() {
        return instance;
    }

    public void startWithAppGuid(Context context, String appGuid) {
    }

    public InstallAttributionApi getInstallAttribution() {
        return installAttribution;
    }

    public void retrieveInstallAttribution(RetrievedInstallAttributionListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onRetrievedInstallAttribution(installAttribution));
    }
}
