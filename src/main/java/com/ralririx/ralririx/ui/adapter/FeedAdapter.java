package com.ralririx.ralririx.ui.adapter;

import android.app.Activity;

/** The feed adapter under the name TabListFragment and StarListFragment use: HomeAdapter. */
public class FeedAdapter extends HomeAdapter {

    public FeedAdapter(Activity context, int source, String tabName, int bgColor, int columns) {
        super(context, source, tabName, bgColor, columns);
    }

    public FeedAdapter(Activity context, String tabName, String flag) {
        super(context, tabName, flag);
    }
}
