package com.ralririx.ralririx.view.videogesture;

import android.content.Context;
import android.provider.Settings;

/**
 * Reads the system screen brightness.
 */
public class BrightnessHelper {

    private final Context context;

    public BrightnessHelper(Context context) {
        this.context = context;
    }

    /**
     * @return the system screen brightness, 0..255
     */
    public int getBrightness() {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
    }
}
