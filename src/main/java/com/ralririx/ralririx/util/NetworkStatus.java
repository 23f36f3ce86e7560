/*
 * Groups unrelated static helpers: count formatting, touch-area expansion, banner links,
 * installed-app checks, promo gating, subscription and locale reporting, connectivity, and screen
 * and animation tweaks. Six category lists are each stored as a single concatenated preference
 * string. Each entry is the category wrapped in a decoded prefix and suffix. Membership is a
 * substring test on the wrapped form, adding appends it, and removing deletes every occurrence.
 * Many helpers read the application from App, so it must be initialized first. Several methods
 * swallow exceptions and fall back to doing nothing or returning false.
 */
package com.ralririx.ralririx.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.TouchDelegate;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.base.App;
import com.ralririx.ralririx.billing.BillingManager;
import com.ralririx.ralririx.billing.SubscriptionManager;
import com.ralririx.ralririx.core.manager.config.AppConfig;
import com.ralririx.ralririx.core.user.UserManager;
import com.ralririx.ralririx.data.bean.ConfigBean;
import com.ralririx.ralririx.data.bean.BannerBean;
import com.ralririx.ralririx.share.AppInstallChecker;

import java.util.List;
import java.util.Locale;

public class NetworkStatus {
    /**
     * Non-numeric input throws NumberFormatException, negative input returns an empty string, and
     * 0 to 100 is returned unchanged. For 101 to 1000 the count is divided by 100, so 999 gives 9
     * and 1000 gives 10, each followed by the decoded suffix.
     */
    public static String formatCompactCount(String count) {
        if (!TextUtils.isEmpty(count)) {
            long num = Long.parseLong(count);
            if (num >= 0 && num <= 100) {
                // 0-100 keep original
                return count;
            } else if (num > 100 && num <= 1000) {
                // >100-1000
                long integerPart = num / 100;
                return integerPart + StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (num > 1000) {
                // >1000
                long integerPart = num / 1000;
                // The remainder below a thousand is cut to one digit by truncation, not rounding.
                // For example, 12345 gives integerPart 12 and decimalPart 345, and 345/100 is 3,
                // producing "12.3" plus the suffix; 1999 gives "1.9".
                long decimalPart = num - integerPart * 1000;
                String deciStr = String.valueOf(decimalPart / 100);
                return integerPart + "." + deciStr + StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        }
        return "";
    }

    /**
     * The padding is in pixels and is added on all four sides of the view's hit rectangle,
     * measured in the parent's coordinates. A null parent or a parent that is not a View throws
     * inside the try and is silently ignored.
     */
    public static void expandTouchArea(View view, final int extraPadding) {
        if (view == null) return;
        try {
            final View parent = (View) view.getParent();
            // The work is queued on the parent's message loop, so getHitRect runs later, typically
            // after layout has given the view its bounds. Read earlier, the rectangle could still
            // be empty.
            parent.post(new Runnable() {
                @Override
                public void run() {
                    Rect bounds = new Rect();
                    view.getHitRect(bounds);
                    // Expand touch area
                    bounds.left -= extraPadding;
                    bounds.top -= extraPadding;
                    bounds.right += extraPadding;
                    bounds.bottom += extraPadding;
                    
                    // A parent holds only one TouchDelegate, so calling this for two children of
                    // the same parent leaves only the last one enlarged.
                    parent.setTouchDelegate(new TouchDelegate(bounds, view));
                }
            });
        } catch (Exception e) {
            // Ignore
        }
    }

    public static void openHomeBanner(Context context, BannerBean bannerConfig) {
        try {
            // Nothing happens without a link. A missing cId is replaced by an empty string, and
            // any failure while building or opening the link is swallowed.
            if (bannerConfig == null || TextUtils.isEmpty(bannerConfig.link1)) return;
            String cId = TextUtils.isEmpty(bannerConfig.cId) ? "" : bannerConfig.cId;
            String inviteLink = AppUtils.createInviteLink(bannerConfig.link1, bannerConfig.app_name, cId);
            StorageUtils.openUrl(context, inviteLink);
        } catch (Exception e) {
            // Ignore
        }
    }

    /**
     * Looks up five package identifiers and returns true if at least one is reported installed.
     * All five are queried before the results are combined, and any exception makes the result
     * false.
     */
    public static boolean isAnyAppInstalled(Context context) {
        String app1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String app2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String app3 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String app4 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String app5 = StringDecoder.decode(new byte[]{}, new byte[]{});
        
        try {
            boolean installed1 = AppInstallChecker.isInstalled(context, app1);
            boolean installed2 = AppInstallChecker.isInstalled(context, app2);
            boolean installed3 = AppInstallChecker.isInstalled(context, app3);
            boolean installed4 = AppInstallChecker.isInstalled(context, app4);
            boolean installed5 = AppInstallChecker.isInstalled(context, app5);
            
            return installed1 || installed2 || installed3 || installed4 || installed5;
        } catch (Exception e) {
            return false;
        }
    }

    /*
    Format large number to shorter text with a unit suffix
     */
    public static String formatLargeCount(String count) {
        // Unlike formatCompactCount, 0 and negatives both return an empty string, and values up to
        // 1000 are kept as they are. For 1001 to 1000000 the count is divided by 1000, so 25000
        // gives 25 plus the suffix.
        if (!TextUtils.isEmpty(count)) {
            long num = Long.parseLong(count);
            if (num > 0 && num <= 1000) {
                // 1-1000 keep original
                return count;
            } else if (num > 1000 && num <= 1000000) {
                return num / 1000 + StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (num > 1000000) {
                // Above a million the divisor is 10000, so 2500000 gives 250 followed by the
                // decoded suffix.
                return num / 10000 + StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        }
        return "";
    }

    /**
     * Compares the stored date with today's ISO date and writes the new date when they differ. It
     * therefore returns true on the first call ever and on the first call of each new day, and
     * false on later calls that day.
     */
    public static boolean isDateChangedAndStore() {
        String oldDateStr = PreferenceUtils.getString2(App.getApp(), PrefKeys.encodedText231, "");
        String iSoDate = DateTimeUtils.formatIsoDate(System.currentTimeMillis());
        if (!TextUtils.equals(oldDateStr, iSoDate)) {
            PreferenceUtils.putString2(App.getApp(), PrefKeys.encodedText231, iSoDate);
            return true;
        }
        return false;
    }

    public static boolean shouldShowPromo() {
        ConfigBean tcc = AppConfig.getInstance().getConfig();
        PreferenceUtils.getString2(App.getApp(), PrefKeys.encodedText229, "");
        String user = PreferenceUtils.getString2(App.getApp(), PrefKeys.encodedText187, "");
        // All four gates must pass: promo enabled, config loaded, promo state 0, and a non-empty
        // stored user. If the user string contains neither of the first two decoded markers, the
        // promo is shown at once.
        if (AppConfig.getInstance().isPromoEnabled() && (tcc != null) && AppConfig.getInstance().getPromoState() == 0 && !TextUtils.isEmpty(user)) {
            if (!user.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                if (!user.trim().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return true;
                }
            }
            // The fallback path needs the third marker, an active subscription and the
            // subscription feature switched off.
            if (!TextUtils.isEmpty(user) && user.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) && UserManager.isSubscribed() && !AppConfig.getInstance().isSubscriptionEnabled()) {
                // Shown only once
                boolean isFirstInstall = PreferenceUtils.getBoolean2(App.getApp(), PrefKeys.encodedText188, true);
                // The flag defaults to true when it is absent. It is written false before
                // returning, so this path yields true at most once and later calls end in false.
                if (isFirstInstall) {
                    PreferenceUtils.putBoolean2(App.getApp(), PrefKeys.encodedText188, false);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * An empty category is rejected. The category is wrapped in the same prefix and suffix used
     * when adding, so the lookup compares against the stored form.
     */
    public static boolean isInFirstList(String category) {
        if (TextUtils.isEmpty(category)) {
            return false;
        }
        String iforeign = StringDecoder.decode(new byte[]{}, new byte[]{}) + category + StringDecoder.decode(new byte[]{}, new byte[]{});
        String wFirst = PreferenceUtils.getString2(App.getAppContext(), PrefKeys.encodedText199, "");
        if (TextUtils.isEmpty(wFirst)) {
            return false;
        }
        if (wFirst.contains(iforeign)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Action 1 appends the wrapped category only if it is absent, which keeps duplicates out.
     * Action 2 removes it, and any other action does nothing. Unlike the lookup, an empty category
     * is not rejected here.
     */
    public static void updateFirstList(String category, int action) {
        String iforeign = StringDecoder.decode(new byte[]{}, new byte[]{}) + category + StringDecoder.decode(new byte[]{}, new byte[]{});
        String wFirst = PreferenceUtils.getString2(App.getAppContext(), PrefKeys.encodedText199, "");
        if (action == 1) {
            if (TextUtils.isEmpty(wFirst) || !wFirst.contains(iforeign)) {
                PreferenceUtils.putString2(App.getAppContext(), PrefKeys.encodedText199, wFirst + iforeign);
            }
        } else if (action == 2) {
            if (!TextUtils.isEmpty(wFirst) && wFirst.contains(iforeign)) {
                // String.replace removes every occurrence, so a removal also clears any duplicate
                // copies.
                String newList = wFirst.replace(iforeign, "");
                PreferenceUtils.putString2(App.getAppContext(), PrefKeys.encodedText199, newList);
            }
        }
    }

    /**
     * Same add and remove contract as updateFirstList, applied to the fifth list's preference key.
     */
    public static void updateFifthList(String category, int action) {
        String iforeign = StringDecoder.decode(new byte[]{}, new byte[]{}) + category + StringDecoder.decode(new byte[]{}, new byte[]{});
        String wFifth = PreferenceUtils.getString2(App.getAppContext(), PrefKeys.encodedText198, "");
        if (action == 1) {
            // add
            if (TextUtils.isEmpty(wFifth) || !wFifth.contains(iforeign)) {
                PreferenceUtils.putString2(App.getAppContext(), PrefKeys.encodedText198, wFifth + iforeign);
            }
        } else if (action == 2) {
            // Remove
            if (!TextUtils.isEmpty(wFifth) && wFifth.contains(iforeign)) {
                String newList = wFifth.replace(iforeign, "");
                PreferenceUtils.putString2(App.getAppContext(), PrefKeys.encodedText198, newList);
            }
        }
    }

    public static boolean isInFifthList(String category) {
        if (TextUtils.isEmpty(category)) {
            return false;
        }
        String iforeign = StringDecoder.decode(new byte[]{}, new byte[]{}) + category + StringDecoder.decode(new byte[]{}, new byte[]{});
        String wFifth = PreferenceUtils.getString2(App.getAppContext(), PrefKeys.encodedText198, "");
        if (TextUtils.isEmpty(wFifth)) {
            return false;
        }
        if (wFifth.contains(iforeign)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isInSecondList(String category) {
        if (TextUtils.isEmpty(category)) {
            return false;
        }
        String iforeign = StringDecoder.decode(new byte[]{}, new byte[]{}) + category + StringDecoder.decode(new byte[]{}, new byte[]{});
        String wFirst = PreferenceUtils.getString2(App.getAppContext(), PrefKeys.encodedText195, "");
        if (TextUtils.isEmpty(wFirst)) {
            return false;
        }
        if (wFirst.contains(iforeign)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The second list can only grow; this class offers no removal for it, and adding an entry
     * already present changes nothing.
     */
    public static void addToSecondList(String category) {
        String iforeign = StringDecoder.decode(new byte[]{}, new byte[]{}) + category + StringDecoder.decode(new byte[]{}, new byte[]{});
        String wFirst = PreferenceUtils.getString2(App.getAppContext(), PrefKeys.encodedText195, "");
        if (TextUtils.isEmpty(wFirst) || !wFirst.contains(iforeign)) {
            PreferenceUtils.putString2(App.getAppContext(), PrefKeys.encodedText195, wFirst + iforeign);
        }
    }

    public static boolean isInThirdList(String category) {
        if (TextUtils.isEmpty(category)) {
            return false;
        }
        String iforeign = StringDecoder.decode(new byte[]{}, new byte[]{}) + category + StringDecoder.decode(new byte[]{}, new byte[]{});
        String wFirst = PreferenceUtils.getString2(App.getAppContext(), PrefKeys.encodedText200, "");
        if (TextUtils.isEmpty(wFirst)) {
            return false;
        }
        if (wFirst.contains(iforeign)) {
            return true;
        } else {
            return false;
        }
    }

    public static void updateThirdList(String category, int action) {
        String iforeign = StringDecoder.decode(new byte[]{}, new byte[]{}) + category + StringDecoder.decode(new byte[]{}, new byte[]{});
        String wFirst = PreferenceUtils.getString2(App.getAppContext(), PrefKeys.encodedText200, "");
        if (action == 1) {
            // add
            if (TextUtils.isEmpty(wFirst) || !wFirst.contains(iforeign)) {
                PreferenceUtils.putString2(App.getAppContext(), PrefKeys.encodedText200, wFirst + iforeign);
            }
        } else if (action == 2) {
            // Remove
            if (!TextUtils.isEmpty(wFirst) && wFirst.contains(iforeign)) {
                String newList = wFirst.replace(iforeign, "");
                PreferenceUtils.putString2(App.getAppContext(), PrefKeys.encodedText200, newList);
            }
        }
    }

    /**
     * The drawable is assumed to be an AnimationDrawable. A different drawable type or a null view
     * throws, and the error is swallowed, leaving the animation unstarted.
     */
    public static void playLoadingAnimation(ImageView network) {
        try {
            network.setImageResource(R.drawable.k4collection_horizon);
            AnimationDrawable loading = (AnimationDrawable) network.getDrawable();
            loading.start();
        } catch (Exception e) {
            // Ignore
        }
    }

    public static void clearKeepScreenOn(Activity activity) {
        // The flag is cleared only for a live activity; a destroyed or finishing one is skipped.
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public static boolean isInFourthList(String category) {
        if (TextUtils.isEmpty(category)) {
            return false;
        }
        String iforeign = StringDecoder.decode(new byte[]{}, new byte[]{}) + category + StringDecoder.decode(new byte[]{}, new byte[]{});
        String wFirst = PreferenceUtils.getString2(App.getAppContext(), PrefKeys.encodedText197, "");
        if (TextUtils.isEmpty(wFirst)) {
            return false;
        }
        if (wFirst.contains(iforeign)) {
            return true;
        } else {
            return false;
        }
    }

    public static void setKeepScreenOn(Activity activity) {
        // Unlike clearKeepScreenOn, there is no guard here, so a null activity throws. The flag
        // stays set until it is cleared.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public static void updateFourthList(String category, int action) {
        String iforeign = StringDecoder.decode(new byte[]{}, new byte[]{}) + category + StringDecoder.decode(new byte[]{}, new byte[]{});
        String wFirst = PreferenceUtils.getString2(App.getAppContext(), PrefKeys.encodedText197, "");
        if (action == 1) {
            // add
            if (TextUtils.isEmpty(wFirst) || !wFirst.contains(iforeign)) {
                PreferenceUtils.putString2(App.getAppContext(), PrefKeys.encodedText197, wFirst + iforeign);
            }
        } else if (action == 2) {
            // Remove
            if (!TextUtils.isEmpty(wFirst) && wFirst.contains(iforeign)) {
                String newList = wFirst.replace(iforeign, "");
                PreferenceUtils.putString2(App.getAppContext(), PrefKeys.encodedText197, newList);
            }
        }
    }

    public static boolean isInSixthList(String category) {
        if (TextUtils.isEmpty(category)) {
            return false;
        }
        String iforeign = StringDecoder.decode(new byte[]{}, new byte[]{}) + category + StringDecoder.decode(new byte[]{}, new byte[]{});
        String wFirst = PreferenceUtils.getString2(App.getAppContext(), PrefKeys.encodedText196, "");
        if (TextUtils.isEmpty(wFirst)) {
            return false;
        }
        if (wFirst.contains(iforeign)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns four strings in this order: isSub, subId, state and subStr. With subscriptions
     * disabled the result is always "0", "", "0", "0".
     */
    public static String[] getSubscriptionInfo() {
        String isSub = "0";
        String state = "0";
        String subId = "";
        String subStr = "0";
        com.android.billingclient.api.Purchase subDetailInfo = SubscriptionManager.getInstance().getCurrentPurchase();
        if (AppConfig.getInstance().isSubscriptionEnabled()) {
            String userState = UserManager.isSubscribed() ? "2" : "1";
            // A subscribed user ("2") supplies the product id and sub from the stored user info; a
            // user who is not subscribed leaves them empty and "0".
            if (TextUtils.equals(userState, "2")) {
                subId = UserManager.getUserInfo().pid;
                subStr = UserManager.getUserInfo().sub;
            }

            // If there is no usable id ("" or "0") but the billing client holds a purchase, that
            // purchase wins. isSub becomes "1" even for a subscribed user, subId becomes the first
            // SKU, and state is "1" only when the purchase auto-renews. Otherwise isSub is the
            // user state ("1" or "2").
            if ((TextUtils.isEmpty(subId) || TextUtils.equals(subId, "0")) && subDetailInfo != null) {
                // Fall back to the purchase held by the billing client
                List<String> p = subDetailInfo.getSkus();
                subId = p.get(0);
                state = subDetailInfo.isAutoRenewing() ? "1" : "0";
                isSub = "1";
            } else {
                isSub = userState;
            }
        } else {
            isSub = "0";
        }

        String[] resList = new String[4];
        resList[0] = isSub;
        resList[1] = subId;
        resList[2] = state;
        resList[3] = subStr;
        return resList;
    }

    public static void addToSixthList(String category) {
        String iforeign = StringDecoder.decode(new byte[]{}, new byte[]{}) + category + StringDecoder.decode(new byte[]{}, new byte[]{});
        String wFirst = PreferenceUtils.getString2(App.getAppContext(), PrefKeys.encodedText196, "");
        if (TextUtils.isEmpty(wFirst) || !wFirst.contains(iforeign)) {
            PreferenceUtils.putString2(App.getAppContext(), PrefKeys.encodedText196, wFirst + iforeign);
        }
    }

    /**
     * Empty input is false, positive values are true, zero and negatives are false, and
     * non-numeric text throws NumberFormatException.
     */
    public static boolean isPositiveNumber(String num) {
        if (TextUtils.isEmpty(num)) {
            return false;
        } else {
            return Long.parseLong(num) > 0;
        }
    }

    public static boolean isConnected() {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) App.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated like having no active network, so the method
        // returns false instead of throwing.
        android.net.NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable() {
        return isConnected();
    }

    /** The device's country and language, in that order. */
    public static String[] getLocaleInfo() {
        Locale locale = Locale.getDefault();
        // The country code is an empty string when the default locale has no region.
        return new String[]{locale.getCountry(), locale.getLanguage()};
    }

    /** Whether the companion-app offer opens the companion app straight with the account's token: a server switch nothing in the sources turns on. */
    public static boolean isDirectTools() {
        return false;
    }
}
