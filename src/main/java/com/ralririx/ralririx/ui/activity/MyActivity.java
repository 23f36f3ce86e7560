package com.ralririx.ralririx.ui.activity;

import android.content.Context;

import com.ralririx.ralririx.util.ActivityLauncher;

/** A show's page under the name HomeTabFragment's daily card uses (card types 3 and 4): TvSeriesEpisodesActivity. */
public class MyActivity extends TvSeriesEpisodesActivity {

    public static void startMyActivity(Context context, String id, String title, String videoType, String itemType, String from, String tabName) {
        ActivityLauncher.openChannel(context, id, "", 18, "");
    }
}
