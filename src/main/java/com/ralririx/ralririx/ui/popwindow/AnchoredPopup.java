/*
 * Wraps a content view in a focusable, wrap-content PopupWindow and shows it just below an anchor
 * view, optionally shifted sideways. In landscape it first puts immersive system UI flags on the
 * content through hideSystemBars, which other callers can also use. The window is shown inside the
 * constructor, so getPopupWindow returns an already visible window whenever an anchor was given.
 */
package com.ralririx.ralririx.ui.popwindow;

import android.content.res.Configuration;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ralririx.ralririx.util.AppContextHolder;
import com.ralririx.ralririx.util.ScreenUtil;

public class AnchoredPopup {

    private View anchorView;
    private View contentView;
    public PopupWindow popupWindow;

    /**
     * xOffset is in pixels, and 0 takes the single-argument showAsDropDown path. With a null
     * anchor the window is created but never shown.
     */
    public AnchoredPopup(int xOffset, View contentView, View anchorView) {
        this.anchorView = anchorView;
        this.contentView = contentView;
        if (contentView.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            ScreenUtil.getScreenHeight(AppContextHolder.getContext());
            hideSystemBars(contentView);
        }else{
            ScreenUtil.getScreenWidth(AppContextHolder.getContext());
        }
        // The final true makes the window focusable, so it takes key and touch focus while it is
        // open.
        this.popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Zero specs mean unspecified, so the content measures its natural size before the window
        // is placed.
        contentView.measure(0, 0);
        if (null != anchorView) {
            if (xOffset == 0) {
                popupWindow.showAsDropDown(anchorView);
            } else {
                popupWindow.showAsDropDown(anchorView, xOffset, 0);
            }
        }
    }

    /**
     * Hides the status and navigation bars on the given view. On API 19 and later, sticky
     * immersive mode lets a swipe bring the bars back for a moment. Older releases fall back to
     * low-profile mode instead.
     */
    public static void hideSystemBars(View rootView) {
         int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                : View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
        rootView.setSystemUiVisibility(flag);
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }
}
