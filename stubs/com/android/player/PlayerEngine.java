// Stand-in for the app's private player library (com.android.player, not served by any registry): own small
// replacement. PlayerEngine is the engine-neutral view of a player that VideoPlayer implements.
package com.android.player;

public interface PlayerEngine {

    /** True while the player is started (playing, or buffering to play). */
    boolean isPlaying();
}
