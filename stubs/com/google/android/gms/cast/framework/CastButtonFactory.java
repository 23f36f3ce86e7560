// Stand-in for the Google Cast framework (com.google.android.gms.cast): no Cast device on this network.
// The route button is left as it is: with no Cast device there is no route to offer.
package com.google.android.gms.cast.framework;

import android.content.Context;

import androidx.mediarouter.app.MediaRouteButton;

public final class CastButtonFactory {

    private CastButtonFactory() {
    }

    public static void setUpMediaRouteButton(Context context, MediaRouteButton mediaRouteButton) {
    }
}
