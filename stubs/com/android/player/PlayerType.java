// Stand-in for the app's private player library (com.android.player, not served by any registry): own small
// replacement. PlayerType names the engine a VideoPlayer runs on; ExoPlayer 2.19.1 is the only one.
package com.android.player;

public enum PlayerType {
    EXO_PLAYER
}
