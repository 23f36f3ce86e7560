package com.google.android.gms.cast.framework;

/** Test code's hand on the Cast stand-in: a Cast device on the network, the user picking it, the end of casting. */
public final class CastForTests {

    private CastForTests() {
    }

    /** A Cast device appears and the user picks it from the route button. */
    public static CastSession pickDevice(String name) {
        CastContext.addDevice(name);
        return CastContext.getSharedInstance(null).getSessionManager().startSession(name);
    }

    public static void endSession() {
        CastContext.getSharedInstance(null).getSessionManager().endCurrentSession();
    }

    /** No device and no session, as on a fresh network. */
    public static void clear() {
        endSession();
        CastContext.devices.clear();
    }
}
