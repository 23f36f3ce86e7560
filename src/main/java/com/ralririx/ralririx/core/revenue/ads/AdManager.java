package com.ralririx.ralririx.core.revenue.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.ralririx.ralririx.core.manager.config.AppConfig;
import com.ralririx.ralririx.core.user.UserManager;
import com.ralririx.ralririx.util.StringDecoder;

/**
 * Banner ads over AppLovin MAX (also called BannerAdManager in the sources). No banner for VIP /
 * ad-free users; a banner that gets no ad leaves its container hidden. The screens' own listeners
 * hear every result the SDK gives.
 */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();
    private static final String BANNER_UNIT_ID = StringDecoder.decode(new byte[]{}, new byte[]{});

    // Set when the ad SDK is ready and the user sees ads.
    public boolean adEnabled;

    private MaxAdView bannerView;
    private ViewGroup bannerContainer;

    public static AdManager getInstance() {
        return INSTANCE;
    }

    static boolean adFree() {
        return AppConfig.getInstance().isAdFree() || UserManager.isVip();
    }

    public void showBanner(ViewGroup container, Activity activity) {
        showBanner(container, activity, null);
    }

    public void showBanner(final ViewGroup container, Activity activity, final MaxAdViewAdListener listener) {
        releaseBannerAd();
        if (adFree()) {
            container.setVisibility(View.GONE);
            return;
        }
        bannerContainer = container;
        bannerView = new MaxAdView(BANNER_UNIT_ID, activity);
        bannerView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                container.setVisibility(View.VISIBLE);
                if (listener != null) listener.onAdLoaded(ad);
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                container.setVisibility(View.GONE);
                if (listener != null) listener.onAdLoadFailed(adUnitId, error);
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                if (listener != null) listener.onAdDisplayed(ad);
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                if (listener != null) listener.onAdHidden(ad);
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                if (listener != null) listener.onAdClicked(ad);
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                if (listener != null) listener.onAdDisplayFailed(ad, error);
            }

            @Override
            public void onAdExpanded(MaxAd ad) {
                if (listener != null) listener.onAdExpanded(ad);
            }

            @Override
            public void onAdCollapsed(MaxAd ad) {
                if (listener != null) listener.onAdCollapsed(ad);
            }
        });
        container.removeAllViews();
        container.addView(bannerView);
        bannerView.loadAd();
    }

    public void showNativeBanner(ViewGroup container, Activity activity, MaxAdViewAdListener listener) {
        showBanner(container, activity, listener);
    }

    public void showPlayerBanner(ViewGroup container, Activity activity, MaxAdViewAdListener listener) {
        showBanner(container, activity, listener);
    }

    public void refreshNative() {
        if (bannerView != null && !adFree()) {
            bannerView.loadAd();
        }
    }

    public void loadLandscapeAd() {
        refreshNative();
    }

    private void setBannerVisible(boolean visible) {
        if (bannerContainer != null) {
            bannerContainer.setVisibility(visible && !adFree() ? View.VISIBLE : View.GONE);
        }
    }

    public void showLandscapeAd() {
        setBannerVisible(true);
    }

    public void showPortraitAd() {
        setBannerVisible(true);
    }

    public void onLandscape() {
        setBannerVisible(false);
    }

    public void onPortrait() {
        setBannerVisible(true);
    }

    public void hideBanner() {
        setBannerVisible(false);
    }

    public void hideBannerAd() {
        hideBanner();
    }

    public void hideBanner3Ad() {
        hideBanner();
    }

    public void hideNativeAd() {
        hideBanner();
    }

    public void pauseBanner() {
        hideBanner();
    }

    public void releaseBannerAd() {
        if (bannerView != null) {
            bannerView.destroy();
            if (bannerContainer != null) {
                bannerContainer.removeView(bannerView);
            }
            bannerView = null;
        }
    }

    public void closeInterstitial() {
        InterstitialAdManager.getInstance().release();
    }

    public void releaseRewardAd() {
        AdRewardManager.getInstance().release();
    }

    public void release() {
        releaseBannerAd();
        bannerContainer = null;
    }
}
