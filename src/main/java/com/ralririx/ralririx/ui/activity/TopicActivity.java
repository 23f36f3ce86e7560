package com.ralririx.ralririx.ui.activity;

import android.content.Context;

/** A topic's page under the name ActivityLauncher and Navigator use: the chart page TopicDetailActivity. */
public class TopicActivity extends TopicDetailActivity {

    public static void startMyActivity(Context context, String tabId, String source1, String source2) {
        startActivity(context, tabId, source1, source2);
    }

    public static void startActivity(Context context, int id) {
        startActivity(context, String.valueOf(id), "", "");
    }
}
