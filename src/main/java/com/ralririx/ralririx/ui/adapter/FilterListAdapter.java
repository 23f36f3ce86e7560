package com.ralririx.ralririx.ui.adapter;

import android.content.Context;

/** The one-column filter choices (sort order, type) under the name MovieFilterFragment uses: FilterChipAdapter. */
public class FilterListAdapter extends FilterChipAdapter {

    public FilterListAdapter(Context context) {
        super(context);
    }
}
