package com.ralririx.ralririx.ui.adapter;

import android.app.Activity;

/** Another name of {@link SearchResultAdapter}, as the callers name it. */
public class SearchMovieAdapter extends SearchResultAdapter {
    public SearchMovieAdapter(Activity context) {
        super(context);
    }
}
