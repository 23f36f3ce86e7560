package com.ralririx.ralririx.ui.popwindow;

import android.view.View;

/** Another name of {@link ActionPopupWindow}, as the callers name it. */
public class FilterPopupWindow extends ActionPopupWindow {
    public FilterPopupWindow(View contentView, View anchor) {
        super(contentView, anchor);
    }
}
