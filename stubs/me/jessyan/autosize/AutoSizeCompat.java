// Stand-in for AndroidAutoSize's AutoSizeCompat (not served by any registry); own code written from the app's one caller.
// AutoSize rescales the display density to a design width/height given in the manifest meta-data. The app declares no
// design size, so there is nothing to convert to: the density is left as it is.
package me.jessyan.autosize;

import android.content.res.Resources;

public final class AutoSizeCompat {

    private AutoSizeCompat() {
    }

    /** Leaves the density of the given resources unchanged (no design size is configured). */
    public static void autoConvertDensityOfGlobal(Resources resources) {
    }
}
