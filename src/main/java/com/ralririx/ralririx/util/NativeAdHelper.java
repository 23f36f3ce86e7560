package com.ralririx.ralririx.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.core.revenue.ads.AdManager;

/**
 * The native ad of the paused player: the ad in the container (AdManager leaves VIP and ad-free
 * users without one) with a close button.
 */
public class NativeAdHelper {

    public static void showNativeAd(Activity activity, ViewGroup container, int width, int height, View.OnClickListener onClose) {
        AdManager.getInstance().showNativeBanner(container, activity, null);
        TextView tv_close = new TextView(activity);
        tv_close.setText(R.string.player_close);
        tv_close.setOnClickListener(onClose);
        container.addView(tv_close);
    }
}
