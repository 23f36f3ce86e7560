// Stand-in for the Facebook SDK (com.facebook): no Facebook here; no account is signed in.
package com.facebook;

public final class FacebookSdk {

    private FacebookSdk() {
    }

    public static void setAutoInitEnabled(boolean flag) {
    }

    public static void fullyInitialize() {
    }
}
