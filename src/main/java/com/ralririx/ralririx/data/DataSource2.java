/*
 * Sends the app's requests to the server through the shared NetApi from CleanRetrofit, and each
 * delivers its result to an ICallback2 asynchronously via enqueue. The multipart senders start
 * from getRequestCommon, a fresh map of the common parameters from NetHelper, and then add their
 * own fields. Four of them also add a value produced by CipherUtil.encrypt over
 * AppConfig.signSource, with a key from SU.ig2, after first cutting that shared source to 2000
 * characters. getThinkWords instead sends a single query and reports how long the response took,
 * and isDowbload only reads a stored preference.
 */
package com.ralririx.ralririx.data;

import android.text.TextUtils;

import com.ralririx.ralririx.core.manager.config.AppConfig;
import com.ralririx.ralririx.api.NetHelper;
import com.ralririx.ralririx.core.user.UserManager;
import com.ralririx.ralririx.base.App;
import com.ralririx.ralririx.data.bean.DetailBean;
import com.ralririx.ralririx.data.bean.GossipData;
import com.ralririx.ralririx.data.bean.MLinkResponse;
import com.ralririx.ralririx.data.bean.MovieDetailResponse;
import com.ralririx.ralririx.data.bean.PushResponse;
import com.ralririx.ralririx.data.bean.TtLinkResponse;
import com.ralririx.ralririx.data.event.ICallback2;
import com.ralririx.ralririx.util.CipherUtil;
import com.ralririx.ralririx.util.Constants;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.PreferenceUtils;
import com.ralririx.ralririx.util.ShareUtils;
import com.ralririx.ralririx.util.StringDecoder;
import com.ralririx.ralririx.util.StringFormatUtil;
import com.libsign.libsign.SU;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

public class DataSource2 {
    /**
     * Sends mid and channel with the signed value. Any exception thrown while the parts are being
     * built is caught and dropped, so in that case the callback is never invoked.
     */
    public static void getMLink(String mid, String channel, final ICallback2<MLinkResponse> callback2) {
        try {
            HashMap<String, RequestBody> commonParam = getRequestCommon();
            commonParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestBody.create(null, mid));
            commonParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestBody.create(null, channel));
            // the signed source is capped at 2000 characters
            if (AppConfig.signSource.length() > 2000) {
                // The truncation writes back to the static AppConfig.signSource, so every later
                // request also sees the shortened text. For example, a 2500-character source
                // becomes its first 2000 characters here and stays that way.
                AppConfig.signSource = AppConfig.signSource.substring(0, 2000);
            }
            // The same truncated string is both the plaintext and the input to SU.ig2, so the data
            // and the key are always derived from one value.
            commonParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestBody.create(null, CipherUtil.encrypt(AppConfig.signSource.getBytes(), SU.ig2(AppConfig.signSource))));
            CleanRetrofit.getService().getMLink(commonParam).enqueue(callback2);
        } catch (Exception unused) {
        }
    }

    /**
     * Besides mid, channel and str2, this sends the fixed values "2", "6" and "2" under their own
     * keys. A later put with a key already in the map, including one from the common parameters,
     * replaces the earlier value.
     */
    public static void getMdetail(String mid, String channel, String str2, final ICallback2<MovieDetailResponse> callback2) {
        try {
            HashMap<String, RequestBody> commonParam = getRequestCommon();
            commonParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestBody.create(null, mid));
            commonParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestBody.create(null, "2"));
            commonParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestBody.create(null, channel));
            commonParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestBody.create(null, "6"));
            commonParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestBody.create(null, "2"));
            commonParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestBody.create(null, str2));
            if (AppConfig.signSource.length() > 2000) {
                AppConfig.signSource = AppConfig.signSource.substring(0, 2000);
            }
            commonParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestBody.create(null, CipherUtil.encrypt(AppConfig.signSource.getBytes(), SU.ig2(AppConfig.signSource))));
            // A logged-in user whose current-user object is null still falls back to "0", the same
            // value sent when nobody is logged in.
            if (UserManager.isLoggedIn()) {
                commonParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestBody.create(null, UserManager.getCurrentUser() == null ? "0" : UserManager.getCurrentUser().uid));
            } else {
                commonParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestBody.create(null, "0"));
            }
            CleanRetrofit.getService().getMdetail(commonParam).enqueue(callback2);
        } catch (Exception unused) {
        }
    }

    /**
     * Builds a new map on each call, so one request's extra puts never leak into another request.
     * Each common value is wrapped with a null media type.
     */
    private static HashMap<String, RequestBody> getRequestCommon() {
        HashMap<String, RequestBody> hashMap = new HashMap<>();
        for (Map.Entry<String, String> entry : NetHelper.getCommonParams().entrySet()) {
            hashMap.put(entry.getKey(), RequestBody.create(null, entry.getValue()));
        }
        return hashMap;
    }

    public static void getTTLink(String tid, String channel, final ICallback2<TtLinkResponse> callback2) {
        try {
            HashMap<String, RequestBody> commonParam = getRequestCommon();
            commonParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestBody.create(null, tid));
            commonParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestBody.create(null, "6"));
            commonParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestBody.create(null, channel));
            if (AppConfig.signSource.length() > 2000) {
                AppConfig.signSource = AppConfig.signSource.substring(0, 2000);
            }
            commonParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestBody.create(null, CipherUtil.encrypt(AppConfig.signSource.getBytes(), SU.ig2(AppConfig.signSource))));
            CleanRetrofit.getService().getTTLink(commonParam).enqueue(callback2);
        } catch (Exception unused) {
        }
    }

    public static void getTTdetail(String id, final ICallback2<DetailBean> callback2) {
        try {
            HashMap<String, RequestBody> commonParam = getRequestCommon();
            // Along with the id and a fixed "1", this sends the same uid-or-"0" value as
            // getMdetail and the signed value.
            commonParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestBody.create(null, "1"));
            commonParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestBody.create(null, id));
            if (UserManager.isLoggedIn()) {
                commonParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestBody.create(null, UserManager.getCurrentUser() == null ? "0" : UserManager.getCurrentUser().uid));
            } else {
                commonParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestBody.create(null, "0"));
            }
            if (AppConfig.signSource.length() > 2000) {
                AppConfig.signSource = AppConfig.signSource.substring(0, 2000);
            }
            commonParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestBody.create(null, CipherUtil.encrypt(AppConfig.signSource.getBytes(), SU.ig2(AppConfig.signSource))));
            CleanRetrofit.getService().getTTdetail(commonParam).enqueue(callback2);
        } catch (Exception unused) {
        }
    }

    public static void getThinkWords(final String strKeywords, final ICallback2<GossipData> callbackWord) {
        // Start time for the elapsed-time report; it is captured before the call is created.
        final long currentTimeMillis = System.currentTimeMillis();
        final Call<GossipData> call = CleanRetrofit.getService().getThinkWords(strKeywords);
        // The listener is set before enqueue so that it is in place before any response can reach
        // callbackWord.
        callbackWord.setListener(new ICallback2.OnGetResponseTime() {
            @Override
            public void onResponseTime(long serverResponseTime) {
                // elapsed time in seconds
                String format = StringFormatUtil.format(StringDecoder.decode(new byte[]{}, new byte[]{}), (serverResponseTime - currentTimeMillis) / 1000.0);
                // Example: a start of 10,000 ms and a response time of 12,500 ms give 2.5 seconds,
                // which is reported along with the request URL and the form body as text.
                EventReporter.reportResponseTime(call.request().url().toString(), ShareUtils.formBodyToString(call), format);
            }
        });
        call.enqueue(callbackWord);
    }

    /**
     * Reads the boolean stored under Constants.KEY_IS_DOWNLOAD, returning false when nothing has
     * been stored yet.
     */
    public static boolean isDowbload() {
        return PreferenceUtils.getKEY_IS_DOWNLOAD(App.getAppContext(), Constants.KEY_IS_DOWNLOAD, false);
    }

    /**
     * Unlike the other multipart senders it has no try block, so an exception thrown while the
     * request is being built reaches the caller.
     */
    public static void pushUserInfo(String szUserId, String nickName, String userData, String name, String path, int gender, String userSign, final ICallback2<PushResponse> callback2) {
        System.currentTimeMillis();
        HashMap<String, RequestBody> commonParam = getRequestCommon();
        MultipartBody.Part part = null;
        commonParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestBody.create(null, szUserId));
        commonParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestBody.create(null, nickName));
        commonParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestBody.create(null, userData));
        commonParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestBody.create(null, name));
        // userSign is added only when it is non-empty, while the other text fields are always
        // sent, with gender as its decimal text (1 becomes "1").
        if (!TextUtils.isEmpty(userSign)) {
            commonParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestBody.create(null, userSign));
        }
        commonParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestBody.create(null, String.valueOf(gender)));
        // With an empty path, part stays null and Retrofit leaves a null @Part out of the body, so
        // only the text fields are uploaded.
        if (!path.isEmpty()) {
            File file = new File(path);
            part = MultipartBody.Part.createFormData(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    file.getName(), RequestBody.create(MediaType.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), file));
        }
        CleanRetrofit.getService().pushUserInfo(commonParam, part).enqueue(callback2);
    }
}
