// Stand-in for the app's private player SDK (com.android.playersdk, not served by any registry): own small
// replacement. PlayerOptions are the options handed to VideoPlayer.setOptions: whether http(s) media is played
// through the com.jeffmony.videocache disk cache (which also holds what j_2 pre-caches).
package com.android.playersdk.common;

public class PlayerOptions {

    private boolean cacheEnabled;

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    /** The same switch as setCacheEnabled, under the name one caller uses. */
    public void setOption(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }
}
