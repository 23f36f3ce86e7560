// Stand-in for the app's private player library (com.android.player, not served by any registry): own small
// replacement. PlayerConfig holds the settings a VideoPlayer is built with.
package com.android.player;

public class PlayerConfig {

    /** Folder the local proxy caches into; empty for the default (see VideoPlayer.startLocalProxy). */
    final String cachePath;
    /** Whether startLocalProxy caches what it plays; without it the URL is played directly. */
    boolean videoCached;

    public PlayerConfig(String cachePath) {
        this.cachePath = cachePath;
    }

    public void setVideoCached(boolean videoCached) {
        this.videoCached = videoCached;
    }
}
