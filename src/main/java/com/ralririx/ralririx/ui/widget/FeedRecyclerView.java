package com.ralririx.ralririx.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The RecyclerView of the app's feeds and lists.
 */
public class FeedRecyclerView extends RecyclerView {

    public FeedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
