package com.ralririx.ralririx.ui.popwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A full-window popup with its content in the middle, shown over parent (or, when that is null,
 * over the window of the activity the content was inflated for).
 */
public class CenterPopupBuilder {
    private View contentView;
    private View parent;
    private PopupWindow popupWindow;

    public CenterPopupBuilder(View contentView, View parent) {
        this.contentView = contentView;
        this.parent = parent;
    }

    /**
     * Creates the popup and shows it; later calls return the same popup.
     */
    public PopupWindow build() {
        if (popupWindow == null) {
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOutsideTouchable(true);
            View anchor = parent != null ? parent : ((Activity) contentView.getContext()).getWindow().getDecorView();
            popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        }
        return popupWindow;
    }

    public PopupWindow show() {
        return build();
    }

    public PopupWindow getPopupWindow() {
        return build();
    }
}
