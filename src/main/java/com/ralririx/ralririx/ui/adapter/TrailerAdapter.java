package com.ralririx.ralririx.ui.adapter;

import android.app.Activity;

/** The saved trailers under the name CollectionListFragment uses: RecordAdapter. */
public class TrailerAdapter extends RecordAdapter {

    public TrailerAdapter(Activity context) {
        super(context);
    }
}
