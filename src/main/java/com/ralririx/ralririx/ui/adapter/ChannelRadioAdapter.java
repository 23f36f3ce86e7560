package com.ralririx.ralririx.ui.adapter;

import android.app.Activity;

/** The feed adapter under the name ChannelTabFragment uses: HomeAdapter. */
public class ChannelRadioAdapter extends HomeAdapter {

    public interface OnMoreClickListener extends MoreClickListener {
    }

    public ChannelRadioAdapter(Activity context, int source, String tabName, int bgColor, int columns) {
        super(context, source, tabName, bgColor, columns);
    }
}
