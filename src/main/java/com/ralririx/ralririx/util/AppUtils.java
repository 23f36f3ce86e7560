/*
 * Static helpers that read package and device facts (version, Android ID, locale, screen size,
 * signing-certificate SHA-1), open an external viewer for the app's own store page or a given
 * link, and build Firebase Dynamic Links whose deep link carries the user ID, app identity, file
 * details and the Android ID. showSignatureWarning joins several of them: it compares
 * getSignatureSha1 against an expected list and, on a mismatch, shows a dialog whose buttons both
 * call openAppStore and finish the activity. Every link builder concatenates one web link string,
 * wraps it with a domain prefix and Android package parameters, and returns the resulting URI
 * text. Shared state is the static hexDigits table and AppConfig.siteUrls, which refreshServers
 * overwrites.
 */
package com.ralririx.ralririx.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.base.App;
import com.ralririx.ralririx.api.ServerUrls;
import com.ralririx.ralririx.core.manager.config.AppConfig;
import com.ralririx.ralririx.core.user.UserManager;
import com.ralririx.ralririx.ui.dialogs.ConfirmDialog3;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Locale;

public class AppUtils {
    /**
     * Looks up this app's own PackageInfo and returns null when the lookup throws, after printing
     * the stack trace.
     */
    private static PackageInfo getPackageInfo2(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 显示签名错误警告
     */
    public static void showSignatureWarning(final Activity activity) {
        // A dialog cannot be shown on a missing activity, and one attached to a finishing
        // activity's window can fail, so the check is skipped in both cases.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        //签名检验
        List<String> signatures = com.hdl.m3u8.e.b.c(activity, EncodedStrings.encodedText185);
        // An empty expected list means no check is made and no warning appears.
        if (signatures.size() > 0) {
            String sha1 = getSignatureSha1(activity);
            boolean isValid = false;
            // The loop keeps going after a match, but a single equal entry is enough to mark the
            // signature valid.
            for (String sha : signatures) {
                if (TextUtils.equals(sha, sha1)) {
                    isValid = true;
                }
            }
            if (isValid) {
                return;
            }

            String privacyPolicy = StringDecoder.decode(new byte[]{}, new byte[]{});
            // Both listener callbacks do the same thing: open the store page and finish the
            // activity. Neither choice lets the user stay on the current screen.
            ConfirmDialog3 dialog3 = new ConfirmDialog3(activity, StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}), privacyPolicy, "", new ConfirmDialog3.ConfirmListener() {
                @Override
                public void onConfirm() {
                    AppUtils.openAppStore(activity);
                    activity.finish();
                }

                @Override
                public void onCancel() {
                    AppUtils.openAppStore(activity);
                    activity.finish();
                }
            });
            dialog3.show();
        }
    }

    /**
     * Starts as an empty string so that a thrown lookup yields "" rather than propagating.
     */
    public static String getAndroidId(Context context) {
        String android_id = "";
        try {
            android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return android_id;
    }

    /**
     * Reads the version code from the PackageInfo that getPackageInfo2 fetched.
     */
    public static int getVersionCode(Context context) {
        return getPackageInfo2(context).versionCode;
    }

    /**
     * Reads the version name from the same getPackageInfo2 lookup as getVersionCode.
     */
    public static String getVersionName(Context context) {
        return getPackageInfo2(context).versionName ;
    }

    /**
     * 获取语言
     */
    public static String getLanguageCode() {
        // Returns the ISO language code of the default locale, e.g. "en" under an English default
        // locale. The leading "" concatenation only forces a String result.
        return "" + Locale.getDefault().getLanguage();
    }

    /**
     * Tries the app's store page in one specific package first. If no activity resolves that
     * intent, it builds a second URI from a separate prefix with no package restriction. If
     * neither resolves, nothing happens and no error is reported.
     */
    public static void openAppStore(Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The app's own package name is appended to a prefix that is decoded at run time, so
            // the page targets this app.
            intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName()));
            intent.setPackage(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            } else {
                Intent fallbackIntent = new Intent(Intent.ACTION_VIEW);
                fallbackIntent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName()));
                if (fallbackIntent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(fallbackIntent);
                }
            }
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * 直接打开link
     */
    public static void openLink(Context context, String link) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + link));
            intent.setPackage(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            } else {
                Intent fallbackIntent = new Intent(Intent.ACTION_VIEW);
                fallbackIntent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + link));
                if (fallbackIntent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(fallbackIntent);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 生成一个动态链接
     */
    public static String createFullLink(String domain, String packageName, String webDomain, String fileName, String mineType, String md5,
                                        String url, String fileSize) {
        try {
            // Returns null when domain or packageName is empty, and also when anything in the try
            // block throws.
            if (TextUtils.isEmpty(domain) || TextUtils.isEmpty(packageName)) {
                return null;
            }
            String name64 = "";
            if (!TextUtils.isEmpty(fileName)) {
                // File name and MIME type are Base64-encoded with the default charset before they
                // enter the link. For example, the bytes of "a.mp4" encode as YS5tcDQ=. An empty
                // input leaves the slot empty.
                name64 = Base64.encodeToString(fileName.getBytes(), Base64.DEFAULT);
            }
            String icon64 = "";
            if (!TextUtils.isEmpty(mineType)) {
                icon64 = Base64.encodeToString(mineType.getBytes(), Base64.DEFAULT);
            }
            // Pieces are joined in a fixed order, each value after its own decoded prefix. The
            // fixed order includes the literal "401", the app name and package, a 1/0 share flag
            // from AppConfig, the literal "1", and the server path. The url value fills two
            // consecutive slots. A null argument such as md5 is appended as the text "null".
            String webLink = StringDecoder.decode(new byte[]{}, new byte[]{}) + UserManager.getUserId()
                    +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + "401" +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + AppContext.getString(R.string.app_name) +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + AppContext.getPackageName() +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + webDomain +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + (AppConfig.getInstance().isShareEnabled() ? "1" : "0") +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + "1" +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + ServerUrls.fetchPath() +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + icon64 +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + md5 +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + url +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + url +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + fileSize +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + PreferenceUtils.getString(App.getApp(), EncodedStrings.encodedText126, "") +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + "" +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + name64 +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + getAndroidId(App.getApp());
            // buildDynamicLink assembles the long link locally without a network call, combining
            // the web link, the domain prefix and the target Android package.
            DynamicLink dynamicLink = FirebaseDynamicLinks.getInstance().createDynamicLink()
                    .setLink(Uri.parse(webLink))
                    .setDomainUriPrefix(domain)
                    .setAndroidParameters(
                            new DynamicLink.AndroidParameters.Builder(packageName)
                                    .build())
                    .buildDynamicLink();
            return dynamicLink.getUri().toString();
        } catch (Exception e) {
        }
        return null;
    }

    public static String createPosterLink(String domain, String packageName, String webDomain, String fileName, String tag,
                                          String url, String fileSize) {
        // Has the same guards and failure result as createFullLink: null on an empty domain or
        // package, or on any exception.
        try {
            if (TextUtils.isEmpty(domain) || TextUtils.isEmpty(packageName)) {
                return null;
            }
            String name64 = "";
            if (!TextUtils.isEmpty(fileName)) {
                name64 = Base64.encodeToString(fileName.getBytes(), Base64.DEFAULT);
            }
            // Drops the icon, MD5, share flag and literal "1" that createFullLink uses. After the
            // stored preference value it appends tag, encoded name and Android ID, then url and
            // fileSize at the end.
            String webLink = StringDecoder.decode(new byte[]{}, new byte[]{}) + UserManager.getUserId()
                    +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + "401" +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + AppContext.getString(R.string.app_name) +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + AppContext.getPackageName() +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + webDomain +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + ServerUrls.fetchPath() +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + PreferenceUtils.getString(App.getApp(), EncodedStrings.encodedText126, "") +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + tag +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + name64 +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + getAndroidId(App.getApp()) +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + url +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + fileSize ;
            DynamicLink dynamicLink = FirebaseDynamicLinks.getInstance().createDynamicLink()
                    .setLink(Uri.parse(webLink))
                    .setDomainUriPrefix(domain)
                    .setAndroidParameters(
                            new DynamicLink.AndroidParameters.Builder(packageName)
                                    .build())
                    .buildDynamicLink();
            return dynamicLink.getUri().toString();
        } catch (Exception e) {
        }
        return null;
    }
    /**
     * 生成一个动态链接
     */
    public static String createAppLink(String domain, String packageName, String webDomain, String fileName, String tag) {
        // Same guards and null-on-failure behavior as createPosterLink.
        try {
            if (TextUtils.isEmpty(domain) || TextUtils.isEmpty(packageName)) {
                return null;
            }
            String name64 = "";
            if (!TextUtils.isEmpty(fileName)) {
                name64 = Base64.encodeToString(fileName.getBytes(), Base64.DEFAULT);
            }
            // Has the same prefix sequence as createPosterLink but stops at the Android ID, so it
            // carries no url or fileSize.
            String webLink = StringDecoder.decode(new byte[]{}, new byte[]{}) + UserManager.getUserId()
                    +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + "401" +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + AppContext.getString(R.string.app_name) +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + AppContext.getPackageName() +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + webDomain +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + ServerUrls.fetchPath() +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + PreferenceUtils.getString(App.getApp(), EncodedStrings.encodedText126, "") +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + tag +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + name64 +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + getAndroidId(App.getApp());
            DynamicLink dynamicLink = FirebaseDynamicLinks.getInstance().createDynamicLink()
                    .setLink(Uri.parse(webLink))
                    .setDomainUriPrefix(domain)
                    .setAndroidParameters(
                            new DynamicLink.AndroidParameters.Builder(packageName)
                                    .build())
                    .buildDynamicLink();
            return dynamicLink.getUri().toString();
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 生成一个动态链接
     */
    public static String createDetailLink(String domain, String packageName, String thumUrl,
                                          String vTitle, String videoSize, String ext, String tag) {
        // Unlike the builders above, this has no empty-argument check and no try block, so any
        // exception from parsing or building reaches the caller. Every value is appended as given,
        // without Base64 encoding.
        String webLink = StringDecoder.decode(new byte[]{}, new byte[]{}) + UserManager.getUserId()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + thumUrl
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + vTitle
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + videoSize
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + ext
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + tag;
        DynamicLink dynamicLink = FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(Uri.parse(webLink))
                .setDomainUriPrefix(domain)
                .setAndroidParameters(
                        new DynamicLink.AndroidParameters.Builder(packageName)
                                .build())
                .buildDynamicLink();
        return dynamicLink.getUri().toString();
    }

    /**
     * 生成一个动态链接
     */
    public static String createShareLink(String domain, String packageName, String code, String share_content) {
        // Only the first segment comes from the decoder. The code follows the user ID directly,
        // and the literal "&type=" joins it to share_content. For example, code "AB12" and
        // share_content "video" give "…<userId>AB12&type=video".
        String webLink = StringDecoder.decode(new byte[]{}, new byte[]{}) + UserManager.getUserId()
                + "" + code + "&type=" + share_content;
        DynamicLink dynamicLink = FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(Uri.parse(webLink))
                .setDomainUriPrefix(domain)
                .setAndroidParameters(
                        new DynamicLink.AndroidParameters.Builder(packageName)
                                .build())
                .buildDynamicLink();
        return dynamicLink.getUri().toString();
    }

    /**
     * 生成一个动态链接
     */
    public static String createInviteLink(String domain, String packageName, String code) {
        // Carries no user ID. Two decoded prefixes come back to back, followed by "401", the
        // invite code, the Android ID from the application context, and the same 1/0 share flag as
        // createFullLink.
        String webLink = StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{})
                + "401"
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getAndroidId(App.getAppContext())
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + (AppConfig.getInstance().isShareEnabled() ? "1" : "0");
        DynamicLink dynamicLink = FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(Uri.parse(webLink))
                .setDomainUriPrefix(domain)
                .setAndroidParameters(
                        new DynamicLink.AndroidParameters.Builder(packageName)
                                .build())
                .buildDynamicLink();
        return dynamicLink.getUri().toString();
    }

    /**
     * Reports the current display metrics as height*width, e.g. "2400*1080". The values follow the
     * current orientation, so landscape swaps the two numbers.
     */
    public static String getScreenResolution(Context context) {
        //屏幕
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        return screenHeight + "*" + screenWidth;
    }

    /**
     * Hashes only the first signing certificate: it parses the certificate as X.509 and takes
     * SHA-1 over its encoded bytes. The result is 40 upper-case hex characters with no separators.
     * Any exception returns null, which showSignatureWarning then compares against its list.
     */
    public static String getSignatureSha1(Context context) {
        try {
            //检查签名
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signs = packageInfo.signatures;
            Signature sign = signs[0];

            CertificateFactory certFactory = CertificateFactory.getInstance("");

            X509Certificate cert = (X509Certificate) certFactory
                    .generateCertificate(new ByteArrayInputStream(
                            sign.toByteArray()));
            MessageDigest md1 = MessageDigest.getInstance("SHA1");
            byte[] publicKey1 = md1.digest(cert.getEncoded());

            return toHexString(publicKey1);
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Shared lookup table of hex characters. toHexString refills it on every call before reading
     * it.
     */
    private static char[] hexDigits = new char[16];

    private static String toHexString(byte[] b) {
        int i;

        // Characters 48–57 are '0'–'9' and 65–70 are 'A'–'F', so the output is upper-case.
        for (i = 0; i < 10; i++)
            hexDigits[i] = (char) (i + 48);
        for (i = 10; i < 16; i++) {
            hexDigits[i] = (char) (i + 65 - 10);
        }

        // Each byte becomes exactly two characters, so a 20-byte SHA-1 digest yields 40
        // characters.
        char[] out = new char[b.length * 2];

        for (i = 0; i < b.length; i++) {
            // Masking with 0xFF turns the signed byte into 0–255. For example, byte -81 becomes
            // 175, and 175/16 = 10 gives 'A' while 175%16 = 15 gives 'F', producing "AF".
            int b2 = b[i] & 0xFF;
            out[i * 2] = hexDigits[b2 / 16];
            out[i * 2 + 1] = hexDigits[b2 % 16];
        }

        return new String(out);
    }

    public static String getAppId(Context context) {
        // Returns the package name as the app ID.
        return context.getPackageName();
    }

    public static String getAppName(Context context) {
        // loadLabel returns the manifest label and falls back to the package name when none is
        // set.
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getAppLabel(Context context) {
        // Plain alias of getAppName.
        return getAppName(context);
    }

    public static String getChannel(Context context) {
        return ScreenUtil2.getChannel(context);
    }

    /**
     * Both getDeviceId overloads return the Android ID. This one uses the given context, and the
     * one below uses App.getContext().
     */
    public static String getDeviceId(Context context) {
        return getAndroidId(context);
    }

    public static String getDeviceId() {
        return getAndroidId(App.getContext());
    }

    public static String getPlatform() {
        // Returns a fixed platform constant.
        return StringConstants.PLATFORM_TYPE;
    }

    public static String getDeviceModel() {
        // Returns the device model string from Build.MODEL.
        return android.os.Build.MODEL;
    }

    public static String getCcLanguage() {
        // Plain alias of getLanguageCode.
        return getLanguageCode();
    }

    public static String formatId(String id) {
        // Turns null into an empty string and passes every other value through unchanged.
        return id == null ? "" : id;
    }

    // the server list the start-up ad configuration saved (S1_LIST) becomes the download sites
    public static void refreshServers(Context context) {
        // The assignment replaces the whole siteUrls list on each call rather than merging with
        // earlier entries.
        AppConfig.getInstance().siteUrls = com.hdl.m3u8.e.b.c(context, EncodedStrings.S1_LIST);
    }
}
