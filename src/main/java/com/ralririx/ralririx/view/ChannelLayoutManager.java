package com.ralririx.ralririx.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Layout manager of the channel lists.
 */
public class ChannelLayoutManager extends LinearLayoutManager {

    public ChannelLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }
}
