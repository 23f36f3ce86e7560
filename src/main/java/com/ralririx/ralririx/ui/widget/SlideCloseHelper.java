package com.ralririx.ralririx.ui.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Swipe-to-close: a drag that starts at the left edge of the screen and moves right by more than
 * a third of the width finishes the activity. While the screen is locked it does nothing.
 */
public class SlideCloseHelper {

    private static final int EDGE_DP = 20;

    private final Activity activity;
    private final boolean isLockScreen;

    public SlideCloseHelper(Activity activity, boolean isLockScreen) {
        this.activity = activity;
        this.isLockScreen = isLockScreen;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void attach(Activity target) {
        if (isLockScreen) {
            return;
        }
        ViewGroup content = target.findViewById(android.R.id.content);
        if (!(content instanceof FrameLayout)) {
            return;
        }
        View edge = new View(target);
        int edgeWidth = Math.round(EDGE_DP * target.getResources().getDisplayMetrics().density);
        content.addView(edge, new FrameLayout.LayoutParams(edgeWidth, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));
        edge.setOnTouchListener(new View.OnTouchListener() {
            private float downX;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        return true;
                    case MotionEvent.ACTION_UP:
                        if (event.getRawX() - downX > content.getWidth() / 3f) {
                            activity.finish();
                        }
                        return true;
                    default:
                        return true;
                }
            }
        });
    }
}
