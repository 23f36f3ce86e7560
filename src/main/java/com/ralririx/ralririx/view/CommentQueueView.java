package com.ralririx.ralririx.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.Collections;
import java.util.List;

/**
 * Shows a queue of short comment texts one at a time, each sliding up in turn. The texts are
 * underlined like links unless removeUnderLine() was called; a tap hands the text on screen to
 * the OnItemClickListener, and each change of text is told to the OnItemChangeClickListener.
 */
public class CommentQueueView extends ViewFlipper {

    private static final int FLIP_MILLIS = 3000;

    private boolean underLine = true;
    private OnItemClickListener onItemClickListener;
    private OnItemChangeClickListener onItemChangeClickListener;

    public CommentQueueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(FLIP_MILLIS);
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(300);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(300);
        setInAnimation(in);
        setOutAnimation(out);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null && getCurrentView() instanceof TextView) {
                    onItemClickListener.onItemClick(getDisplayedChild(), (TextView) getCurrentView());
                }
            }
        });
    }

    public void removeUnderLine() {
        underLine = false;
        for (int i = 0; i < getChildCount(); i++) {
            TextView textView = (TextView) getChildAt(i);
            textView.setPaintFlags(textView.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        }
    }

    public void startWithText(String text) {
        startWithList(Collections.singletonList(text));
    }

    public void startWithList(List<String> texts) {
        stopFlipping();
        removeAllViews();
        if (texts == null || texts.isEmpty()) {
            return;
        }
        for (String text : texts) {
            TextView textView = new TextView(getContext());
            textView.setText(text);
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            if (underLine) {
                textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            }
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        notifyItemChange();
        if (texts.size() > 1) {
            startFlipping();
        }
    }

    @Override
    public void setDisplayedChild(int whichChild) {
        super.setDisplayedChild(whichChild);
        notifyItemChange();
    }

    private void notifyItemChange() {
        if (onItemChangeClickListener != null && getCurrentView() instanceof TextView) {
            onItemChangeClickListener.onItemChange(getDisplayedChild(), (TextView) getCurrentView());
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemChangeClickListener(OnItemChangeClickListener onItemChangeClickListener) {
        this.onItemChangeClickListener = onItemChangeClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }

    public interface OnItemChangeClickListener {
        void onItemChange(int position, TextView textView);
    }
}
