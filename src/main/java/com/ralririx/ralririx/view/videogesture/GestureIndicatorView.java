package com.ralririx.ralririx.view.videogesture;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralririx.ralririx.ui.widget.IconImageView;

/**
 * The box shown in the middle of the player while a gesture changes brightness, volume or the
 * play position: an icon, a text and a progress bar. show() (and a new progress) makes it
 * visible for a second.
 */
public class GestureIndicatorView extends LinearLayout {

    private static final long SHOW_MILLIS = 1000;

    private final IconImageView ivIcon;
    private final TextView tvProgress;
    private final ProgressBar progressBar;
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
        }
    };

    public GestureIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = Math.round(12 * density);
        setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0x99000000);
        background.setCornerRadius(8 * density);
        setBackground(background);

        ivIcon = new IconImageView(context);
        addView(ivIcon, new LayoutParams(Math.round(36 * density), Math.round(36 * density)));

        tvProgress = new TextView(context);
        tvProgress.setTextColor(Color.WHITE);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.topMargin = Math.round(6 * density);
        addView(tvProgress, textParams);

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        LayoutParams barParams = new LayoutParams(Math.round(100 * density), LayoutParams.WRAP_CONTENT);
        barParams.topMargin = Math.round(6 * density);
        addView(progressBar, barParams);

        setVisibility(GONE);
    }

    public void setMyImageDrawable(int index) {
        ivIcon.setMyImageDrawable(index);
    }

    public void setTvProgress(String text) {
        tvProgress.setText(text);
    }

    public void setProgress(int progress) {
        progressBar.setVisibility(VISIBLE);
        progressBar.setProgress(progress);
        show();
    }

    public void setProgressVisibility(int visibility) {
        progressBar.setVisibility(visibility);
    }

    public void show() {
        removeCallbacks(hideRunnable);
        setVisibility(VISIBLE);
        postDelayed(hideRunnable, SHOW_MILLIS);
    }
}
