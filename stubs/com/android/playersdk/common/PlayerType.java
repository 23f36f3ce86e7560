// Stand-in for the app's private player SDK (com.android.playersdk, not served by any registry): own small
// replacement. PlayerType names the engine of a video.player.core / media.player.core VideoPlayer; ExoPlayer 2.19.1
// is the only one.
package com.android.playersdk.common;

public enum PlayerType {
    EXO_PLAYER
}
