// Stand-in for the Google Cast framework (com.google.android.gms.cast): no Cast device on this network.
package com.google.android.gms.cast.framework;

public interface CastStateListener {
    void onCastStateChanged(int newState);
}
