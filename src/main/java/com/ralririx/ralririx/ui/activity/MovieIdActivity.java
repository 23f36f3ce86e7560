package com.ralririx.ralririx.ui.activity;

import android.content.Context;

/** A title's page by its id under the name ActivityLauncher uses: the movie page MoviePlayerActivity. */
public class MovieIdActivity extends MoviePlayerActivity {

    public static void startMyActivity(Context context, int id) {
        MoviePlayerActivity.startMyActivity(context, String.valueOf(id), "", 0, 0, "", "", false, false, false, false, "", false, 1.0f, false);
    }
}
