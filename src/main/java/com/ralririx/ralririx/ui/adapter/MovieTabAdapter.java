package com.ralririx.ralririx.ui.adapter;

import android.app.Activity;

/** The feed adapter under the name StarFeedFragment uses: HomeAdapter. */
public class MovieTabAdapter extends HomeAdapter {

    public MovieTabAdapter(Activity context, String tabName, String flag) {
        super(context, tabName, flag);
    }
}
