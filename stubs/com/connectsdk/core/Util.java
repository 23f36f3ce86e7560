// Stand-in for Connect SDK (com.connectsdk): no TV or media renderer on this network.
package com.connectsdk.core;

import android.os.Handler;
import android.os.Looper;

public final class Util {
    private static Handler handler;

    private Util() {
    }

    public static synchronized void runOnUI(Runnable runnable) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(runnable);
    }
}
