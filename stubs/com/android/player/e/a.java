// Stand-in for the app's private player library (com.android.player, not served by any registry): own small
// replacement. com.android.player.e.a keeps the library's obfuscated name as the app's code names it: the player's
// global settings, set from the server config (MainActivity2).
package com.android.player.e;

public class a {

    /** Preload: seconds of media buffered before playback starts or resumes; 0 keeps ExoPlayer's default. */
    public static int y;
}
