/*
 * Launches a companion "bundle" app whose package id comes from the server config, or from a
 * default, through explicit ACTION_SEND intents. The intents carry share data, device and user
 * identifiers, or a video to cast. The class also checks whether a package is installed and holds
 * the package ids that the ShareToPackage handlers address. getBundlePackage is the single source
 * for the companion package, since getToolsPackage and getTargetPackage both return it. Changing
 * it therefore redirects shareDetailed, shareSimple, openWithTools and launchApp together. Apart
 * from launchApp, the launch methods swallow every exception, so a missing app or a failing call
 * ends silently.
 */
package com.ralririx.ralririx.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.base.App;
import com.ralririx.ralririx.api.ServerUrls;
import com.ralririx.ralririx.core.manager.config.AppConfig;
import com.ralririx.ralririx.core.user.UserManager;
import com.ralririx.ralririx.data.bean.AppInfoBean;
import com.ralririx.ralririx.util.AppContext;
import com.ralririx.ralririx.util.AppUtils;
import com.ralririx.ralririx.util.EncodedStrings;
import com.ralririx.ralririx.util.PreferenceUtils;
import com.ralririx.ralririx.util.StringDecoder;
import com.ralririx.ralririx.util.ToastUtils;

public class AppInstallChecker {

    public static String packageA = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String packageB = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String packageC = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String packageD = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String packageE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String packageF = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String packageG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String packageH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String packageI = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String packageJ = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String packageK = StringDecoder.decode(new byte[]{}, new byte[]{});
    // The apps of the "send text" entries (types 11 and 4), and the app each menu type opens.
    public static String firstPackage = packageG;
    public static String secondPackage = packageE;
    /**
     * Each APP_TYPE field pairs a menu type with a package; for example, APP_TYPE_9 is packageD,
     * the package that ShareToPackageD addresses. These fields copy the references at class
     * initialization, so reassigning a package field later does not change them.
     */
    public static String APP_TYPE_1 = packageB;
    public static String APP_TYPE_2 = packageA;
    public static String APP_TYPE_4 = secondPackage;
    public static String APP_TYPE_6 = packageC;
    public static String APP_TYPE_7 = packageF;
    public static String APP_TYPE_8 = packageJ;
    public static String APP_TYPE_9 = packageD;
    public static String APP_TYPE_10 = packageI;
    public static String APP_TYPE_11 = firstPackage;
    public static String APP_TYPE_12 = packageH;



    /**
     * Uses the bundleid from the server's bundle config when the config exists and the id is
     * non-empty. Otherwise it falls back to ServerUrls.defaultBundleId: when no config has loaded
     * yet, or the id is null or "". It is evaluated on every call, so a config that loads later
     * takes effect at once.
     */
    public static String getBundlePackage() {
        AppInfoBean ci = AppConfig.getInstance().getBundleConfig();
        return ci != null && !TextUtils.isEmpty(ci.bundleid) ? ci.bundleid : ServerUrls.defaultBundleId;
    }


    /**
     * Sends the full share payload to the companion app. The payload holds the caller's text,
     * labels, icon and ids, plus the fetch path, android id, user id, app name, this package name,
     * a stored preference value and fixed values. It returns without launching when the activity
     * is null or finishing.
     */
    public static void shareDetailed(Activity act, String label, String share, String desc, String icon, String uid, String appleid, String from, String slabel) {
        try {

            if (act == null || act.isFinishing()) {
                return;
            }

            // uid is required: a null or empty uid shows a toast and stops here, before any intent
            // is built.
            if(TextUtils.isEmpty(uid)){
                ToastUtils.showToast(act, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }

            Intent it = new Intent();
             it.setAction(Intent.ACTION_SEND);
            // An explicit package means only the companion app can receive the intent. If that app
            // is not installed, startActivity throws, and the catch below hides the failure.
            it.setPackage(getBundlePackage());

            it.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), share);
            it.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), label);
            it.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), desc);
            it.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), icon);
            it.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), slabel);
            it.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), ServerUrls.fetchPath());
            it.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils.getAndroidId(App.getContext()));
            it.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), uid);
            it.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), UserManager.getUserId());
            // Fixed strings passed as-is ("401" here, "1" below); only the receiving app gives
            // them meaning.
            it.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), "401");
            it.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),  AppContext.getString(R.string.app_name));
            it.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), act.getPackageName());
            it.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), appleid);
            it.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), PreferenceUtils.getString2(App.getContext(), EncodedStrings.sharePrefKey, ""));
            it.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), "1");
            it.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), "1");
            // Passes the config's enabled state as the string "1" or "0".
            it.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), AppConfig.getInstance().isEnabled() ? "1" : "0");

            // The l2 extra is optional. It is added only when the config exists and l2 is
            // non-empty, encoded with Base64.DEFAULT, which wraps lines and appends a newline.
            AppInfoBean bundleConfig = AppConfig.getInstance().getBundleConfig();
            if (bundleConfig != null) {
                if (!TextUtils.isEmpty(bundleConfig.l2)) {
                    String l2 = Base64.encodeToString(bundleConfig.l2.getBytes(), Base64.DEFAULT);
                    it.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), l2);
                }
            }
            it.setType(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // NEW_TASK with CLEAR_TASK starts the companion app in its own task and clears any
            // activities already in that task.
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            act.startActivity(it);


        } catch (Exception e) {

        }

    }

    /**
     * A smaller variant of shareDetailed. It sends only the share text plus the user, device, app
     * and preference values and a fixed "2", with no uid check.
     */
    public static void shareSimple(Activity act, String share) {
        try {

            if (act == null || act.isFinishing()) {
                return;
            }

            Intent it = new Intent();
            it.setAction(Intent.ACTION_SEND);
            it.setPackage(getBundlePackage());

            // The same kind of identifying extras as shareDetailed, but without labels, icon, uid
            // or appleid.
            it.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), UserManager.getUserId());
            it.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), "401");
            it.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), AppContext.getString(R.string.app_name));

            it.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), "2");


            it.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), ServerUrls.fetchPath());
            it.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), PreferenceUtils.getString2(App.getContext(), EncodedStrings.sharePrefKey, ""));


            it.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), share);
            it.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils.getAndroidId(App.getContext()));
            it.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), act.getPackageName());

            // The optional l2 extra, added under the same conditions and encoding as in
            // shareDetailed.
            AppInfoBean bundleConfig = AppConfig.getInstance().getBundleConfig();
            if (bundleConfig != null) {
                if (!TextUtils.isEmpty(bundleConfig.l2)) {
                    String l2 = Base64.encodeToString(bundleConfig.l2.getBytes(), Base64.DEFAULT);
                    it.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), l2);
                }
            }


            it.setType(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The same task flags as shareDetailed: the companion app's task is cleared before it
            // starts.
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            act.startActivity(it);
        } catch (Exception e) {
        }

    }


    /** The companion app that casts for this one: the bundle app the server config names. */
    public static String getToolsPackage() {
        // Delegates to getBundlePackage, so the result follows whatever bundle config has loaded.
        return getBundlePackage();
    }

    /** Hands a video to the companion app to cast (the player's TV button when that app is installed). */
    public static void openWithTools(Activity act, String title, String movieId, String str1, String str2, String url, String type, String from, String cover) {
        // Every parameter goes through unchanged as an extra; a null argument becomes a null extra
        // rather than being skipped.
        try {
            Intent it = new Intent();
            it.setAction(Intent.ACTION_SEND);
            it.setPackage(getToolsPackage());
            it.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), title);
            it.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), movieId);
            it.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), str1);
            it.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), str2);
            it.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
            it.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
            it.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), from);
            it.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), cover);
            it.setType(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Only NEW_TASK here, unlike the share methods, so an existing task of the companion
            // app is not cleared.
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            act.startActivity(it);
        } catch (Exception e) {
        }
    }

    /**
     * Alias that delegates to isAppInstalled.
     */
    public static boolean isInstalled(Context context, String packageName) {
        return isAppInstalled(context, packageName);
    }

    /**
     * Asks PackageManager for the application info with no flags. NameNotFoundException, which
     * means the app is absent, or any other exception thrown there yields false.
     */
    public static boolean isAppInstalled(Context context, String packageName) {

        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }



    /** The companion app the guide screens (ToolGuideActivity, BackgroundPickActivity) open: the bundle app. */
    public static String getTargetPackage() {
        return getBundlePackage();
    }

    /** Opens the companion app, telling it where the user came from (sign). */
    public static void launchApp(Activity act, String sign) {
        // getLaunchIntentForPackage gives null when the package is not installed or has no
        // launcher activity, and then nothing happens. This method has no try/catch, so a null act
        // or a failing startActivity throws to the caller.
        Intent it = act.getPackageManager().getLaunchIntentForPackage(getTargetPackage());
        if (it != null) {
            it.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), sign);
            act.startActivity(it);
        }
    }
}
