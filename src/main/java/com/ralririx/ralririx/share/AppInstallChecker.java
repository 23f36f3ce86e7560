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



    public static String getBundlePackage() {
        AppInfoBean ci = AppConfig.getInstance().getBundleConfig();
        return ci != null && !TextUtils.isEmpty(ci.bundleid) ? ci.bundleid : ServerUrls.defaultBundleId;
    }


    public static void shareDetailed(Activity act, String label, String share, String desc, String icon, String uid, String appleid, String from, String slabel) {
        try {

            if (act == null || act.isFinishing()) {
                return;
            }

            if(TextUtils.isEmpty(uid)){
                ToastUtils.showToast(act, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }

            Intent it = new Intent();
             it.setAction(Intent.ACTION_SEND);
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
            it.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), "401");
            it.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),  AppContext.getString(R.string.app_name));
            it.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), act.getPackageName());
            it.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), appleid);
            it.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), PreferenceUtils.getString2(App.getContext(), EncodedStrings.sharePrefKey, ""));
            it.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), "1");
            it.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), "1");
            it.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), AppConfig.getInstance().isEnabled() ? "1" : "0");

            AppInfoBean bundleConfig = AppConfig.getInstance().getBundleConfig();
            if (bundleConfig != null) {
                if (!TextUtils.isEmpty(bundleConfig.l2)) {
                    String l2 = Base64.encodeToString(bundleConfig.l2.getBytes(), Base64.DEFAULT);
                    it.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), l2);
                }
            }
            it.setType(StringDecoder.decode(new byte[]{}, new byte[]{}));
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            act.startActivity(it);


        } catch (Exception e) {

        }

    }

    public static void shareSimple(Activity act, String share) {
        try {

            if (act == null || act.isFinishing()) {
                return;
            }

            Intent it = new Intent();
            it.setAction(Intent.ACTION_SEND);
            it.setPackage(getBundlePackage());

            it.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), UserManager.getUserId());
            it.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), "401");
            it.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), AppContext.getString(R.string.app_name));

            it.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), "2");


            it.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), ServerUrls.fetchPath());
            it.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), PreferenceUtils.getString2(App.getContext(), EncodedStrings.sharePrefKey, ""));


            it.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), share);
            it.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils.getAndroidId(App.getContext()));
            it.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), act.getPackageName());

            AppInfoBean bundleConfig = AppConfig.getInstance().getBundleConfig();
            if (bundleConfig != null) {
                if (!TextUtils.isEmpty(bundleConfig.l2)) {
                    String l2 = Base64.encodeToString(bundleConfig.l2.getBytes(), Base64.DEFAULT);
                    it.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), l2);
                }
            }


            it.setType(StringDecoder.decode(new byte[]{}, new byte[]{}));
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            act.startActivity(it);
        } catch (Exception e) {
        }

    }


    public static boolean isAppInstalled(Context context, String packageName) {

        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }


}
