package com.ralririx.ralririx.ui.popwindow;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of the app's popups: the content view comes from createContentView() and the size from
 * getPopupWidth()/getPopupHeight(), all set up in the constructor, so the subclass's bound views
 * exist as soon as super(activity) returns. In portrait the popup slides up from the bottom.
 */
public abstract class BasePopWindow extends PopupWindow {

    protected FragmentActivity activity;

    public BasePopWindow(FragmentActivity activity) {
        super(activity);
        this.activity = activity;
        setContentView(createContentView());
        setWidth(getPopupWidth());
        setHeight(getPopupHeight());
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(isPortrait() ? android.R.style.Animation_InputMethod : android.R.style.Animation_Dialog);
    }

    protected abstract View createContentView();

    protected abstract int getPopupWidth();

    protected abstract int getPopupHeight();

    /**
     * @return true when the screen is in portrait
     */
    protected abstract boolean isPortrait();
}
