/*
 * Wraps a content view in a focusable wrap-content PopupWindow and, when an anchor is given, shows
 * it straight away as a drop-down below that anchor. In landscape, hideSystemUi is applied to the
 * content view before the window is created. The window stays reachable through the public field
 * and getPopupWindow.
 */
package com.ralririx.ralririx.ui.popwindow;

import android.content.res.Configuration;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ralririx.ralririx.util.AppContext;
import com.ralririx.ralririx.util.ScreenUtil2;

/**
 * 基础的PopupWindow显示工具，继承自Object
 * <p>
 * 用户传入自己定义的contentView和默认放置的anchorView.
 */

public class PopupHelper {
    private View contentView;
    public PopupWindow popupWindow;
    private View anchorView;


    /**
     * An xOffset of 0 uses the default drop-down position; any other value shifts the popup
     * horizontally by that many pixels. With a null anchor the window is created but not shown, so
     * the caller must show it through getPopupWindow.
     */
    public PopupHelper(int xOffset, View content, View anchor) {
        anchorView = anchor;
        contentView = content;
        if (contentView.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ScreenUtil2.getLandscapeWidth(AppContext.getContext());
            hideSystemUi(content);
        } else {
            ScreenUtil2.getPortraitWidth(AppContext.getContext());

        }
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        contentView.measure(0, 0);

        if (anchorView == null) {
            //if no anchor specified, just do nothing!!
        } else {
            if (xOffset == 0) {
                popupWindow.showAsDropDown(anchor);
            } else {
                popupWindow.showAsDropDown(anchor, xOffset, 0);
            }
        }
    }

    public static void hideSystemUi(View popupView) {
        int flags;
        // IMMERSIVE_STICKY exists only from KitKat onward; on older versions this adds 0 and the
        // other flags still apply.
        int kitkatFlag = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // KitKat and above
            kitkatFlag = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                |View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LOW_PROFILE
                | kitkatFlag;
        // Applies to the given view only, not to the activity's own window.
        popupView.setSystemUiVisibility(flags);
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }
}
