package com.ralririx.ralririx.core.revenue.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.ralririx.ralririx.util.StringDecoder;

/**
 * The full-screen ads shown between screens and the player's rewarded ad, over AppLovin MAX (also
 * called ActivityManager2 in the sources). Nothing loads or shows for VIP / ad-free users; the
 * screens' listeners hear what the SDK answers (with the stand-in: no fill).
 */
public class ActivityStackManager {
    private static final ActivityStackManager INSTANCE = new ActivityStackManager();
    private static final String INTERSTITIAL_UNIT_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String REWARDED_UNIT_ID = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static boolean splashShown;
    public static boolean isRewardAdShowing;
    public static boolean playerShowing;

    private MaxInterstitialAd interstitialAd;
    private MaxRewardedAd rewardedAd;

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    // Called once the ad SDK is up.
    public void loadAd(MaxAdListener listener, Activity activity) {
        if (AdManager.adFree()) {
            return;
        }
        AdManager.getInstance().adEnabled = true;
        interstitialAd = new MaxInterstitialAd(INTERSTITIAL_UNIT_ID, activity);
        if (listener != null) {
            interstitialAd.setListener(listener);
        }
        interstitialAd.loadAd();
    }

    public void bind(Activity activity) {
        if (interstitialAd == null) {
            loadAd(null, activity);
        } else if (!interstitialAd.isReady() && !AdManager.adFree()) {
            // nothing else loads the next one once it has been shown
            interstitialAd.loadAd();
        }
    }

    public boolean isAvailable(Activity activity) {
        return !AdManager.adFree() && interstitialAd != null && interstitialAd.isReady();
    }

    public void launch(Activity activity) {
        if (isAvailable(activity)) {
            interstitialAd.showAd();
        }
    }

    // The points between screens where a ready interstitial is shown.
    public void check(Activity activity) {
        launch(activity);
    }

    public void finishActivity(Activity activity) {
        launch(activity);
    }

    public void onNavigated(Activity activity) {
        launch(activity);
    }

    // ---- the player's rewarded ad ----
    public void setRewardedAdListener(MaxRewardedAdListener listener, Activity activity) {
        rewardedAd = MaxRewardedAd.getInstance(REWARDED_UNIT_ID, activity);
        rewardedAd.setListener(listener);
    }

    public void loadRewardedAd(Activity activity) {
        if (AdManager.adFree()) {
            return;
        }
        if (rewardedAd == null) {
            rewardedAd = MaxRewardedAd.getInstance(REWARDED_UNIT_ID, activity);
        }
        rewardedAd.loadAd();
    }

    public void reloadRewardAd(Activity activity) {
        loadRewardedAd(activity);
    }

    public void load(Activity activity) {
        loadRewardedAd(activity);
    }

    // Prepares an ad for the next ad slot.
    public void registerAd(Activity activity) {
        loadRewardedAd(activity);
    }

    public boolean isReady(Activity activity) {
        return !AdManager.adFree() && rewardedAd != null && rewardedAd.isReady();
    }

    public boolean isLoaded(Activity activity) {
        return isReady(activity);
    }

    public boolean canShowAd(Activity activity) {
        return isReady(activity);
    }

    public void show(Activity activity) {
        if (isReady(activity)) {
            rewardedAd.showAd();
        }
    }

    public void removeListener(Activity activity) {
        if (rewardedAd != null) {
            rewardedAd.setListener(null);
        }
    }
}
