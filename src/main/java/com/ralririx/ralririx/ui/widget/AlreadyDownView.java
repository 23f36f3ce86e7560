package com.ralririx.ralririx.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A label that types its text out one character at a time (start) and then tells its
 * OnTypeViewListener that typing has finished.
 */
public class AlreadyDownView extends AppCompatTextView {

    private static final long CHAR_MILLIS = 50;

    private CharSequence content = "";
    private int typed;
    private OnTypeViewListener onTypeViewListener;

    private final Runnable typeRunnable = new Runnable() {
        @Override
        public void run() {
            if (typed < content.length()) {
                typed++;
                setText(content.subSequence(0, typed));
                postDelayed(this, CHAR_MILLIS);
            } else if (onTypeViewListener != null) {
                onTypeViewListener.onTypeFinished();
            }
        }
    };

    public AlreadyDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start(String text) {
        removeCallbacks(typeRunnable);
        content = text == null ? "" : text;
        typed = 0;
        setText("");
        post(typeRunnable);
    }

    public void setOnTypeViewListener(OnTypeViewListener onTypeViewListener) {
        this.onTypeViewListener = onTypeViewListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(typeRunnable);
        super.onDetachedFromWindow();
    }

    public interface OnTypeViewListener {
        void onTypeFinished();
    }
}
