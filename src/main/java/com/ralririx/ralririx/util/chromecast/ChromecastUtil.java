package com.ralririx.ralririx.util.chromecast;

import android.content.Context;

/**
 * The player's name for CastHelper, with its names for the session callbacks.
 */
public class ChromecastUtil extends CastHelper {

    public static void notifySessionStarted(Context context, int type) {
        showController(context, type);
    }

    public static void notifySessionEnded(Context context) {
        onSessionEnded(context);
    }
}
