package com.ralririx.ralririx.base;

import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Base of the app's screens: the layout from getLayoutId(), ButterKnife binding, toolbar setup,
 * event subscription, progress dialog and the rest, all as in BaseActivity2.
 */
abstract public class BaseActivity extends BaseActivity2 {

    /**
     * lets the content draw under a transparent status bar
     */
    protected void setStatusBarTransparent() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
