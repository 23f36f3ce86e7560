package com.ralririx.ralririx.core.revenue.ads;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.ralririx.ralririx.data.event.PlayEvent;
import com.ralririx.ralririx.util.RxBus;
import com.ralririx.ralririx.util.StringDecoder;

/**
 * The rewarded ad watched before a play or download (also called DownloadController in the
 * sources), over AppLovin MAX. Nothing loads or shows for VIP / ad-free users. When the user has
 * watched the ad, the waiting play / download event is posted on the RxBus for the screen that
 * handles it.
 */
public class AdRewardManager {
    private static final AdRewardManager INSTANCE = new AdRewardManager();
    private static final String UNIT_ID = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static boolean homeReady;
    public static boolean pendingShow;
    public static boolean enabled;

    private MaxRewardedAd rewardedAd;
    private PlayEvent pendingEvent;

    public static AdRewardManager getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity) {
        if (AdManager.adFree()) {
            return;
        }
        rewardedAd = MaxRewardedAd.getInstance(UNIT_ID, activity);
        rewardedAd.setListener(new MaxRewardedAdListener() {
            @Override
            public void onUserRewarded(MaxAd ad, MaxReward reward) {
                if (pendingEvent != null) {
                    RxBus.getInstance().post(pendingEvent);
                    pendingEvent = null;
                }
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                rewardedAd.loadAd();
            }

            @Override
            public void onAdLoaded(MaxAd ad) {
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
            }

            @Override
            public void onAdClicked(MaxAd ad) {
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            }

            @Override
            public void onRewardedVideoStarted(MaxAd ad) {
            }

            @Override
            public void onRewardedVideoCompleted(MaxAd ad) {
            }
        });
        rewardedAd.loadAd();
    }

    public void load(Context context, PlayEvent event) {
        if (!AdManager.adFree() && rewardedAd != null) {
            rewardedAd.loadAd();
        }
    }

    public boolean isAdAvailable(Context context, PlayEvent event) {
        return !AdManager.adFree() && rewardedAd != null && rewardedAd.isReady();
    }

    public boolean canShowReward(Context context, PlayEvent event) {
        return isAdAvailable(context, event);
    }

    // Shows the ad for the event; tells whether an ad was shown.
    public boolean showReward(Context context, PlayEvent event) {
        if (!isAdAvailable(context, event)) {
            return false;
        }
        pendingEvent = event;
        rewardedAd.showAd();
        return true;
    }

    public boolean submit(Context context, PlayEvent event) {
        return showReward(context, event);
    }

    public boolean showAd(Context context, PlayEvent event) {
        return showReward(context, event);
    }

    public boolean show(Context context, PlayEvent event) {
        return showReward(context, event);
    }

    public boolean onChannelSwitch(Context context, PlayEvent event) {
        return showReward(context, event);
    }

    public void release() {
        if (rewardedAd != null) {
            rewardedAd.destroy();
            rewardedAd = null;
        }
        pendingEvent = null;
    }
}
