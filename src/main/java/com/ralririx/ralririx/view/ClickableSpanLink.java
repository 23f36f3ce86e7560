package com.ralririx.ralririx.view;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.ralririx.ralririx.R;

/**
 * A tappable, underlined link inside a text; a tap is handed to the onClockRestore listener.
 */
public class ClickableSpanLink extends ClickableSpan {

    private final Context context;
    private final onClockRestore listener;

    public ClickableSpanLink(Context context, String text, onClockRestore listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onClick(@NonNull View widget) {
        if (listener != null) {
            listener.clockRestore();
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        if (context != null) {
            ds.setColor(ContextCompat.getColor(context, R.color.link_text));
        }
        ds.setUnderlineText(true);
    }

    public interface onClockRestore {
        void clockRestore();
    }
}
