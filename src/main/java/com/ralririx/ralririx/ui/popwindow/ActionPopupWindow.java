package com.ralririx.ralririx.ui.popwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup holding the given content: dropped down below the anchor, or in the middle of the window when there is
 * no anchor. A tap outside closes it.
 */
public class ActionPopupWindow extends PopupWindow {
    private final View anchor;

    public ActionPopupWindow(View contentView, View anchor) {
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.anchor = anchor;
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    public void show() {
        if (anchor != null) {
            showAsDropDown(anchor);
        } else {
            showAtLocation(((Activity) getContentView().getContext()).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    // Closes the popup before the page reloads with the chosen filter (MovieFilterFragment).
    public void reset() {
        dismiss();
    }
}
