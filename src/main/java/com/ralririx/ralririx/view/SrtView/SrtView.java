package com.ralririx.ralririx.view.SrtView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The list of subtitle lines of the subtitle dialog.
 */
public class SrtView extends RecyclerView {

    public SrtView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Taps on the subtitle list: onPause when the list pauses the video; onPlayClick with the
     * time of the tapped line (-100 for none), returning true when the player took it.
     */
    public interface OnPlayClickListener {
        void onPause();

        boolean onPlayClick(long time);
    }
}
