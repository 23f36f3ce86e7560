package com.ralririx.ralririx.core.revenue.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.ralririx.ralririx.util.StringDecoder;

/**
 * The home screen's interstitial over AppLovin MAX. Nothing loads or shows for VIP / ad-free users.
 */
public class InterstitialAdManager {
    private static final InterstitialAdManager INSTANCE = new InterstitialAdManager();
    private static final String UNIT_ID = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static boolean homeReady;

    private MaxInterstitialAd interstitialAd;
    private MaxAdListener listener;

    public static InterstitialAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity) {
        if (AdManager.adFree()) {
            return;
        }
        release();
        interstitialAd = new MaxInterstitialAd(UNIT_ID, activity);
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                if (listener != null) listener.onAdLoaded(ad);
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                if (listener != null) listener.onAdLoadFailed(adUnitId, error);
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                if (listener != null) listener.onAdDisplayed(ad);
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                // the next one
                interstitialAd.loadAd();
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
        });
        interstitialAd.loadAd();
    }

    // Shows the interstitial if one is ready; tells whether it did.
    public boolean show(Activity activity, MaxAdListener listener) {
        this.listener = listener;
        if (AdManager.adFree() || interstitialAd == null || !interstitialAd.isReady()) {
            return false;
        }
        interstitialAd.showAd();
        return true;
    }

    public void release() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }
}
