// Stand-in for the Google Play services image type (com.google.android.gms.common.images): an image by its URL.
// Only the type: no receiver shows it (see MediaMetadata.addImage).
package com.google.android.gms.common.images;

import android.net.Uri;

public final class WebImage {

    public WebImage(Uri url) {
    }
}
