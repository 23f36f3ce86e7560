package com.ralririx.ralririx.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The search box. The drawable at its end (set in the layout, else a plain placeholder) is a clear
 * button: it shows while there is text, and a tap on it is handed to the OnCancelClickListener.
 * Text changes are also handed to the listener given by setListener.
 */
public class SearchEditText extends AppCompatEditText {

    private Drawable clearDrawable;
    private OnCancelClickListener onCancelClickListener;
    private TextWatchListener listener;

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        clearDrawable = getCompoundDrawablesRelative()[2] != null ? getCompoundDrawablesRelative()[2] : getCompoundDrawables()[2];
        if (clearDrawable == null) {
            // plain placeholder for a layout that gives no clear icon
            GradientDrawable placeholder = new GradientDrawable();
            placeholder.setShape(GradientDrawable.OVAL);
            placeholder.setColor(Color.GRAY);
            int size = Math.round(16 * getResources().getDisplayMetrics().density);
            placeholder.setSize(size, size);
            clearDrawable = placeholder;
        }
        if (clearDrawable.getBounds().isEmpty()) {
            clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showClearDrawable();
            }
        });
        showClearDrawable();
    }

    /**
     * sets the bounds (in pixels) of the clear button drawable
     */
    public void setClearDrawableBound(int left, int top, int right, int bottom) {
        clearDrawable.setBounds(left, top, right, bottom);
        showClearDrawable();
    }

    public void setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
    }

    public void setListener(TextWatchListener listener) {
        if (this.listener != null) {
            removeTextChangedListener(this.listener);
        }
        this.listener = listener;
        if (listener != null) {
            addTextChangedListener(listener);
        }
    }

    private void showClearDrawable() {
        Drawable[] drawables = getCompoundDrawablesRelative();
        setCompoundDrawablesRelative(drawables[0], drawables[1], TextUtils.isEmpty(getText()) ? null : clearDrawable, drawables[3]);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawablesRelative()[2] != null) {
            int clearWidth = getCompoundDrawablesRelative()[2].getBounds().width() + getCompoundDrawablePadding();
            boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
            if (rtl ? event.getX() <= getPaddingLeft() + clearWidth : event.getX() >= getWidth() - getPaddingRight() - clearWidth) {
                if (onCancelClickListener != null) {
                    onCancelClickListener.onCancelClick();
                }
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    public interface OnCancelClickListener {
        void onCancelClick();
    }
}
