package com.ralririx.ralririx.core.manager.config;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.android.player.VideoPlayer;
import com.ralririx.ralririx.base.App;
import com.ralririx.ralririx.core.revenue.ads.AdManager;
import com.ralririx.ralririx.core.user.UserManager;
import com.ralririx.ralririx.data.bean.AppInfoBean;
import com.ralririx.ralririx.data.bean.BusinessModeBean;
import com.ralririx.ralririx.data.bean.ConfigBean;
import com.ralririx.ralririx.data.bean.IptvListResponse;
import com.ralririx.ralririx.data.bean.ProductCatalog;
import com.ralririx.ralririx.util.StorageUtils;
import com.ralririx.ralririx.util.StringDecoder;

import java.util.List;

/**
 * The app's state and server configuration in one place (also called PayConfig, SubscriptionState,
 * AdConfig, PurchaseState, SubscriptionStatus, ClientConfig and ConfigManager in the sources, and
 * the config part of UserSession).
 * Paid state lives in memory and is set only by the billing code after a store/server check:
 * a new install is a free user (not VIP, not subscribed, not ad-free). Server switches that nothing
 * in the sources sets stay off; limits stay in force.
 */
public class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();
    private static final String KEY_DOWNLOAD_COUNT = "app_config_download_count";
    private static final String KEY_EXTERNAL_CAST_COUNT = "app_config_external_cast_count_";
    private static final String KEY_DEVICE_CAST_COUNT = "app_config_device_cast_count_";
    private static final String KEY_SHARE_COUNT = "app_config_share_count";
    private static final String KEY_LAUNCH_COUNT = "app_config_launch_count";

    // Request signing source, filled by the data layer.
    public static String signSource = "";

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    private AppConfig() {
        SharedPreferences sp = prefs();
        sp.edit().putInt(KEY_LAUNCH_COUNT, sp.getInt(KEY_LAUNCH_COUNT, 0) + 1).apply();
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(App.getContext());
    }

    // ---- paid state (set by the billing code) ----
    private boolean vip;
    private boolean subscribed;
    private boolean hasPurchase;
    private boolean hasSubscription;
    private boolean planActive;
    private String planPid;
    private String planT1;
    private String planFlag;
    public String subscriptionLevel;
    public int purchaseState;

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public boolean isVip() {
        return vip;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public void setHasPurchase(boolean hasPurchase) {
        this.hasPurchase = hasPurchase;
    }

    public void setHasPurchases(boolean hasPurchases) {
        this.hasPurchase = hasPurchases;
    }

    public boolean hasPurchase() {
        return hasPurchase;
    }

    public void setHasSubscription(boolean hasSubscription) {
        this.hasSubscription = hasSubscription;
    }

    public boolean hasActiveSubscription() {
        return hasSubscription;
    }

    public void setPlanActive(boolean planActive) {
        this.planActive = planActive;
    }

    public boolean hasServerSub() {
        return planActive;
    }

    public void setPlanPid(String planPid) {
        this.planPid = planPid;
    }

    public String getServerSku() {
        return planPid;
    }

    public void setPlanType(String planType) {
        this.planT1 = planType;
    }

    public void setPlanFlag(String planFlag) {
        this.planFlag = planFlag;
    }

    public String getTrialFlag() {
        return planFlag;
    }

    public boolean isPremium() {
        return isVip();
    }

    public boolean isMember() {
        return isVip();
    }

    public boolean isFull() {
        return isVip();
    }

    public boolean isAdFree() {
        return isVip();
    }

    public boolean preferHd() {
        return isVip();
    }

    public boolean isTrial() {
        return false;
    }

    public boolean isAutoRenewing() {
        return false;
    }

    public boolean isLifetime() {
        return false;
    }

    public boolean isLoggedIn() {
        return UserManager.isLoggedIn();
    }

    // ---- limits and counters ----
    public int downloadLimit = 3;
    public int castLimit;
    public int freeCastLimit;
    public int shareLimit;
    public int requiredPoints;
    public long lockTime;

    public boolean isDownloadLimitEnabled() {
        return true;
    }

    public boolean isUnlockMode() {
        return false;
    }

    public boolean isUnlocked() {
        return false;
    }

    public int getDownloadCount() {
        return prefs().getInt(KEY_DOWNLOAD_COUNT, 0);
    }

    public void increaseDownloadCount() {
        prefs().edit().putInt(KEY_DOWNLOAD_COUNT, getDownloadCount() + 1).apply();
    }

    public int getPlayAndDownloadCount() {
        return getDownloadCount();
    }

    public int getExternalCastCount(int type) {
        return prefs().getInt(KEY_EXTERNAL_CAST_COUNT + type, 0);
    }

    public void addExternalCastCount(int type) {
        prefs().edit().putInt(KEY_EXTERNAL_CAST_COUNT + type, getExternalCastCount(type) + 1).apply();
    }

    public int getDeviceCastCount(int type) {
        return prefs().getInt(KEY_DEVICE_CAST_COUNT + type, 0);
    }

    public void addDeviceCastCount(int type) {
        prefs().edit().putInt(KEY_DEVICE_CAST_COUNT + type, getDeviceCastCount(type) + 1).apply();
    }

    public int getAppCastCount() {
        return getExternalCastCount(0);
    }

    public int getDeviceCastCount() {
        return getDeviceCastCount(0);
    }

    public int getCastCount() {
        return getDeviceCastCount(0);
    }

    public int getShareCount() {
        return prefs().getInt(KEY_SHARE_COUNT, 0);
    }

    public void recordShare() {
        prefs().edit().putInt(KEY_SHARE_COUNT, getShareCount() + 1).apply();
    }

    public int getLaunchCount() {
        return prefs().getInt(KEY_LAUNCH_COUNT, 0);
    }

    public int getPoints() {
        return 0;
    }

    public int getPointsFor(int level) {
        return 0;
    }

    // ---- server configuration (written by the start-up config screens) ----
    public int adPlaySec;
    public int bannerAdSecs;
    public int mBannerSecs;
    public int mReward;
    public int myd;
    public int lineSwitchSec;
    public int playLockTimeLimit;
    public int playlistReg;
    public int xcdAvailable;
    public String c1;
    public String tel1;
    public String k5;
    public String k8;
    public String i2;
    public String l2;
    public String searchUnion;
    public String channelResolution;
    public String examineResolution;
    public String channelSword;
    public String tab9Resolution;
    public String clientTag;
    public String marqueeText;
    public String payParam;
    public String purchaseType;
    public String defaultChannel;
    public String googleChannel = "1";
    public String webChannel = "2";
    public String googlePayType = "1";
    public String paypalPayType = "2";
    public String[] excludedTypes;
    public String[] hiddenTypes;
    public List<String> groupLinks;
    public List<String> followLinks;
    public List<String> siteUrls;
    public int showMode;
    public int playMode;
    public int planType;
    public int f_3;
    public int rewardVideoSwitch;
    public int adMode;
    // No value in the sources; the player divides by it, so it must not be 0.
    public long adInterval = 600;
    // No value in the sources either; the player divides by it before its first banner at 360 s, so not 0.
    public long adStart = 360;
    public long remindDelaySeconds;
    public long remindPeriod;
    public long remindDuration;
    public PromoInfo promoInfo;

    private boolean swordEnabled;
    private boolean tab7Enabled;
    private boolean brandAd;
    private boolean cmdButtonEnabled;
    private String whaleRegular;
    private BusinessModeBean.DataBean.Tab9Bean tab9;

    public void setSwordEnabled(boolean swordEnabled) {
        this.swordEnabled = swordEnabled;
    }

    public boolean isSwordEnabled() {
        return swordEnabled;
    }

    public void setTab7Enabled(boolean tab7Enabled) {
        this.tab7Enabled = tab7Enabled;
    }

    public void setBrandAd(boolean brandAd) {
        this.brandAd = brandAd;
    }

    public void setCmdButtonEnabled(boolean cmdButtonEnabled) {
        this.cmdButtonEnabled = cmdButtonEnabled;
    }

    public void setWhaleRegular(String whaleRegular) {
        this.whaleRegular = whaleRegular;
    }

    public void setTab9(BusinessModeBean.DataBean.Tab9Bean tab9) {
        this.tab9 = tab9;
    }

    public BusinessModeBean.DataBean.Tab9Bean getTab9() {
        return tab9;
    }

    public BusinessModeBean.DataBean.Tab9Bean getTab9Config() {
        return tab9;
    }

    // Objects nothing in the sources fills in.
    public ConfigBean getConfig() {
        return null;
    }

    public AppInfoBean getCurrent() {
        return null;
    }

    public AppInfoBean getBundleConfig() {
        return null;
    }

    public AppInfoBean getToolsInfo() {
        return null;
    }

    public ProductCatalog.PriceData2 getProductPrices() {
        return null;
    }

    public ProductCatalog.PriceData2 getToolsPrice() {
        return null;
    }

    public Object getCastRestriction() {
        return null;
    }

    public Object getFakeCastInfo() {
        return null;
    }

    /** The TV picked on the cast screen (CastDeviceActivity), or null. */
    public Object getSelectedDevice() {
        return StorageUtils.castDevice;
    }

    public int getPromoState() {
        return 0;
    }

    // Server switches: nothing in the sources turns them on.
    public boolean isRestricted() {
        return false;
    }

    public boolean isRestrictedMode() {
        return isRestricted();
    }

    public boolean isGuideEnabled() {
        return false;
    }

    public boolean isGiftBoxEnabled() {
        return false;
    }

    public boolean isPromoEnabled() {
        return false;
    }

    public boolean isNoticeEnabled() {
        return false;
    }

    public boolean isShareEnabled() {
        return false;
    }

    public boolean isEnabled() {
        return false;
    }

    public boolean isFeatureEnabled() {
        return false;
    }

    public boolean isActivityCheckOn() {
        return false;
    }

    public boolean isNativeAdEnabled() {
        return false;
    }

    public boolean isPremiumEnabled() {
        return false;
    }

    public boolean isShowGuideNewApp() {
        return false;
    }

    public boolean isShowTopAd() {
        return false;
    }

    public boolean isVipGuideEnabled() {
        return false;
    }

    public boolean isGuideLoginEnabled() {
        return false;
    }

    public boolean isHideLoadingText() {
        return false;
    }

    public boolean isHistorySync() {
        return UserManager.isSync();
    }

    public boolean isReducedThreshold() {
        return false;
    }

    public boolean isLoginRequired() {
        return false;
    }

    public boolean isCancelHidden() {
        return false;
    }

    public boolean isBottomHidden() {
        return false;
    }

    public boolean isToolsTrialEnabled() {
        return false;
    }

    public boolean isTrialAvailable() {
        return false;
    }

    public boolean isPrimaryGroup() {
        return false;
    }

    public boolean isSubscribeClosed() {
        return false;
    }

    public boolean isRegionLimited() {
        return false;
    }

    public boolean isMultiPayOpen() {
        return false;
    }

    public boolean isGooglePayOpen() {
        return false;
    }

    public boolean isSubscriptionEnabled() {
        return false;
    }

    public boolean useAppmLinks() {
        return false;
    }

    public void refresh() {
    }

    // A hidden word typed in the feedback box opens the app's other mode. The word is hidden
    // (decoded empty), so no real input matches it.
    public boolean checkInput(String input, Activity activity, int source) {
        String word = StringDecoder.decode(new byte[]{}, new byte[]{});
        return !TextUtils.isEmpty(word) && TextUtils.equals(word, input);
    }

    // ---- runtime state shared between screens ----
    public boolean autoSizeDisabled;
    public boolean adReady;
    public boolean adReleased;
    public boolean adShowing;
    public boolean interstitialPending;
    public boolean guideLoginPending;
    public boolean fromMoviePlayer;
    public boolean playerActive;
    public Object pendingAd;
    public VideoPlayer playerManager;
    public IptvListResponse.IptvChannel currentChannel;

    public void showAd(ViewGroup container, Activity activity) {
        AdManager.getInstance().showBanner(container, activity);
    }

    public static class PromoInfo {
        private String cnt;
        private String link;

        public String getCnt() {
            return cnt;
        }

        public String getLink() {
            return link;
        }
    }

    public boolean hasSubscription() {
        return hasActiveSubscription();
    }

    public String getSubscriptionId() {
        return getServerSku();
    }
}
