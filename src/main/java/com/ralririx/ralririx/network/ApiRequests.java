/*
 * Builds and sends the app's server requests. Most static methods create an xUtils RequestParams
 * for one URL, add key/value pairs, and pass it with the caller's ResultCallback and a third tag
 * argument to NetworkClient.execute. Most URLs are NetworkClient.getBaseUrl() plus a fixed
 * numbered path; device registration uses getDeviceBaseUrl, data points use getStatBaseUrl, and a
 * few methods take a full URL from the caller. Values come from arguments, fixed constants, or
 * global state read at build time, such as UserSession, SubscriptionManager, AppConfig and
 * SharedPrefs, so the same call can send different values as that state changes. The class holds
 * no fields: results reach callers only through callbacks, and two methods instead run a blocking
 * fetch on AsyncExecutor's background thread.
 */
package com.ralririx.ralririx.network;

import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.ralririx.ralririx.base.App;
import com.ralririx.ralririx.core.account.UserSession;
import com.ralririx.ralririx.billing.SubscriptionManager;
import com.ralririx.ralririx.core.manager.config.AppConfig;
import com.ralririx.ralririx.core.thread.AsyncExecutor;
import com.ralririx.ralririx.data.bean.ParamsBean;
import com.ralririx.ralririx.util.NetworkUtils;
import com.ralririx.ralririx.util.ResourceUtil;
import com.ralririx.ralririx.util.ScreenUtil;
import com.ralririx.ralririx.util.SharedPrefs;
import com.ralririx.ralririx.util.ShareHelper;
import com.ralririx.ralririx.util.StringConstants;
import com.ralririx.ralririx.util.StringResources;

import java.util.ArrayList;
import java.util.Map;

import org.xutils.http.RequestParams;
import com.ralririx.ralririx.util.StringDecoder;
import com.ralririx.ralririx.util.PrefsReader;

/**
 * Every method is static and keeps nothing between calls, so no instance is needed. Calls share
 * only the global objects they read, and each call builds a fresh RequestParams that is never
 * reused.
 */
public class ApiRequests {

    // 路径: /87/
    public static void postDeviceInfo(String sign, ResultCallback callback) {
        // The host here comes from getDeviceBaseUrl rather than getBaseUrl, so this registration
        // call can go to a different server than every other numbered path in this class.
        String url = NetworkClient.getDeviceBaseUrl() + "/87/";
        RequestParams params = new RequestParams(url);
        // The device type is joined to an empty literal to turn it into a String before it is
        // added; the package name further down is converted the same way.
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), "" + ScreenUtil.getDeviceType());
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), ShareHelper.getSavedStatus());
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), ScreenUtil.getOsVersion());
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), ScreenUtil.getDeviceId());
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), ScreenUtil.getResolution(App.getAppContext()));
        // The emulator check is sent as text: true becomes "1" and false becomes "0". The server
        // never receives a boolean from this method.
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), ScreenUtil.isEmulator() ? "1" : "0");
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), NetworkUtils.getActiveInterfaceNames());
        // NetworkClient.API_VERSION is also sent by requestApi150, so changing that constant
        // changes both requests.
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), NetworkClient.API_VERSION);
        // The caller's sign is passed on unchanged; this method neither computes it nor checks it,
        // so a null or stale value is sent as given.
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), sign);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), "" + App.getInstance().getPackageName());
        // The method returns nothing. The outcome reaches the caller only through the callback
        // handed to execute, together with a decoded tag string.
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /205/
    public static void postItemQuery(String param1, int pageNum, ResultCallback callback) {
        // Only param1 and pageNum vary between calls. The four values that follow them are the
        // fixed ints 30, 2, 0 and 1, sent unchanged every time.
        String url = NetworkClient.getBaseUrl() + "/205/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param1);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), pageNum);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), 30);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), 2);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), 0);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), 1);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /359/
    public static void postEventRecord(String eventId, String eventDesc, ResultCallback callback) {
        String url = NetworkClient.getBaseUrl() + "/359/";
        RequestParams params = new RequestParams(url);
        // The user id is read from UserSession when the request is built, not when the response
        // arrives, so a logout after this call does not change what was sent.
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), UserSession.getUserId());
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), eventId);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), eventDesc);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The caller's URL is used verbatim, with no base URL prepended and no parameters added.
     * Dispatch goes through executeRaw instead of execute; postDataPoint is the only other method
     * here that does so.
     */
    public static void fetchUrl(String url, ResultCallback callback) {
        RequestParams params = new RequestParams(url);
        NetworkClient.executeRaw(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /1/
    public static void postSubmitToken(String deviceToken, ResultCallback callback) {
        // Guard clause: a null or empty token returns before any request is built, and the
        // callback is never invoked, so callers get no success or failure signal in that case.
        if (TextUtils.isEmpty(deviceToken)) {
            return;
        }

        // This guard is the only input check among the numbered-path builders near it; the
        // builders that follow pass their arguments on without any check.
        String url = NetworkClient.getBaseUrl() + "/1/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), deviceToken);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /186/
    public static void postSubmitCode(String param1, ResultCallback callback) {
        // Only param1 is attached. No user id from UserSession is added, unlike the /359/ and
        // /312/ builders, so any identity has to travel inside param1.
        String url = NetworkClient.getBaseUrl() + "/186/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param1);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /125/
    public static void postUserQuery(String param1, ResultCallback callback) {
        // Same single-value shape as postSubmitCode, differing only in path. Both send the
        // caller's string under one decoded key.
        String url = NetworkClient.getBaseUrl() + "/125/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param1);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /187/
    public static void postRecordUpdate(int number1, int number2, String id, String param1, String param2, String param3, String value, String param4, ResultCallback callback) {
        // The addParameter calls do not follow the signature order: id, param1 and param2 go
        // first, then both ints, then param3, value and param4. When editing, keep each key with
        // its own value rather than matching the signature.
        String url = NetworkClient.getBaseUrl() + "/187/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), id);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param1);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param2);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), number1);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), number2);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param3);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), value);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param4);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Builds an absolute Yahoo suggestion URL by appending query right after command=, with no
     * base URL and no extra parameters. The fixed part of the query string already asks for JSON
     * output and ten results.
     */
    public static void fetchSearchSuggestions(String query, ResultCallback callback) {
        String url = "http://sugg.search.yahoo.net/sg/?output=json&nresults=10&command=" + query;
        RequestParams params = new RequestParams(url);
        // Although the host is external, this still goes through NetworkClient.execute with a
        // decoded tag, not executeRaw as fetchUrl does.
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /267/
    public static void postVideoRecord(String movieId, String param2, String interval, String param3, String param4, long playProgress, long totalPlayProgress, ResultCallback callback) {
        // The two long progress values are added right after movieId, ahead of param2 and
        // interval, so the send order is movieId, playProgress, totalPlayProgress, param2,
        // interval, param3, param4.
        String url = NetworkClient.getBaseUrl() + "/267/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), movieId);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), playProgress);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), totalPlayProgress);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param2);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), interval);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param3);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param4);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /115/
    public static void postFavoriteStatus(String uid, ResultCallback callback) {
        // The uid comes from the caller, not from UserSession.getUserId(), so the caller chooses
        // whose status is requested.
        String url = NetworkClient.getBaseUrl() + "/115/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), uid);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /185/
    public static void fetchAlbumDetail(String albumId, ResultCallback callback) {
        // One value, the album id, is sent under a single decoded key. No paging or user data is
        // added.
        String url = NetworkClient.getBaseUrl() + "/185/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), albumId);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /353/
    public static void postCommentReply(String param1, String param2, int pageNum, String param3, ResultCallback callback) {
        // The four values are added in signature order, with pageNum third. No defaults are
        // applied, so null strings reach addParameter unchanged.
        String url = NetworkClient.getBaseUrl() + "/353/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param1);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param2);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), pageNum);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param3);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /190/
    public static void postRatingUpdate(int page, int number2, String listId, int filterNo, ResultCallback callback) {
        // postPlayProgress, postSubscribeUpdate and postHistoryUpdate have the same argument list
        // and the same order of addParameter calls as this one (page, number2, listId, filterNo).
        // The four builders differ only in path.
        String url = NetworkClient.getBaseUrl() + "/190/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), page);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), number2);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), listId);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), filterNo);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /312/
    public static void fetchUserFollowList(ResultCallback callback) {
        // There is no input besides the callback. The single value is the current user id, read
        // from UserSession when the request is built.
        String url = NetworkClient.getBaseUrl() + "/312/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), UserSession.getUserId());
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /212/
    public static void postPlayRecord(String param1, String param2, String param3, String param4, String param5, String param6, int number1, int number2, ResultCallback callback) {
        // param1 is added first, then both ints, then param2 through param6. postDownloadRecord
        // builds an identical list for /229/.
        String url = NetworkClient.getBaseUrl() + "/212/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param1);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), number1);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), number2);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param2);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param3);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param4);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param5);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param6);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /354/
    public static void postCommentDelete(String param1, String param2, String param3, int pageNum, ResultCallback callback) {
        // The three strings go first and pageNum last, which is the reverse of postCommentReply,
        // where pageNum sits third.
        String url = NetworkClient.getBaseUrl() + "/354/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param1);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param2);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param3);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), pageNum);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /364/
    public static void postMessageRead(String param1, int number1, int number2, ResultCallback callback) {
        // A string followed by two ints. postCollectionUpdate, postFollowStatus, postShareRecord,
        // requestApi177 and requestApi179 use the same layout on their own paths.
        String url = NetworkClient.getBaseUrl() + "/364/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param1);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), number1);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), number2);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /360/
    public static void postPlaylistAdd(String param1, ResultCallback callback) {
        // The user id from UserSession is added before param1, so the server always gets the
        // session user together with the item.
        String url = NetworkClient.getBaseUrl() + "/360/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), UserSession.getUserId());
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param1);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /188/
    public static void postCollectionUpdate(String param1, int number1, int number2, ResultCallback callback) {
        // Same string-then-two-ints layout as postMessageRead, on a different path.
        String url = NetworkClient.getBaseUrl() + "/188/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param1);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), number1);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), number2);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /7/
    public static void fetchHomeConfig(ResultCallback callback) {
        // No parameters are added, so every call builds the same request to this path.
        String url = NetworkClient.getBaseUrl() + "/7/";
        RequestParams params = new RequestParams(url);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /191/
    public static void postRatingSubmit(int page, int number2, String grade, int filterNo, ResultCallback callback) {
        // Same layout as postRatingUpdate, except that the third value is a grade string instead
        // of a list id.
        String url = NetworkClient.getBaseUrl() + "/191/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), page);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), number2);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), grade);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), filterNo);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /323/
    public static void postReportContent(String param1, String param2, String param3, String param4, String content, ResultCallback callback) {
        // Five strings in signature order. content is added last, after the four leading values.
        String url = NetworkClient.getBaseUrl() + "/323/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param1);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param2);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param3);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param4);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), content);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /229/
    public static void postDownloadRecord(String param1, String param2, String param3, String param4, String param5, String param6, int number1, int number2, ResultCallback callback) {
        // Same construction as postPlayRecord: param1, then number1 and number2, then param2 to
        // param6. Only the path differs.
        String url = NetworkClient.getBaseUrl() + "/229/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param1);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), number1);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), number2);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param2);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param3);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param4);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param5);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param6);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /28/
    public static void fetchCategoryList(String param1, ResultCallback callback) {
        // One caller string under one decoded key, with nothing read from session or device state.
        String url = NetworkClient.getBaseUrl() + "/28/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param1);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /217/
    public static void postPlayProgress(int page, int number2, String listId, int filterNo, ResultCallback callback) {
        // One of the four identical page/number2/listId/filterNo builders. Keep its order aligned
        // with the others if the shared shape changes.
        String url = NetworkClient.getBaseUrl() + "/217/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), page);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), number2);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), listId);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), filterNo);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /250/
    public static void postTaskProgress(String param1, String param2, String param3, long timestamp, String param4, ResultCallback callback) {
        // Caller values are mixed with three fixed ints. The send order is param1, param2, 30, 3,
        // timestamp, param4, 3, param3, so param3 goes last even though it comes before timestamp
        // in the signature.
        String url = NetworkClient.getBaseUrl() + "/250/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param1);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param2);
        // Integer.valueOf boxes the constant explicitly; a plain int literal, as the other
        // builders pass, autoboxes to the same Integer.
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), Integer.valueOf(30));
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), Integer.valueOf(3));
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), timestamp);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param4);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), Integer.valueOf(3));
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param3);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /189/
    public static void postSubscribeUpdate(int page, int number2, String listId, int filterNo, ResultCallback callback) {
        // Part of the page/number2/listId/filterNo group. Only the path separates it from
        // postRatingUpdate, postPlayProgress and postHistoryUpdate.
        String url = NetworkClient.getBaseUrl() + "/189/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), page);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), number2);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), listId);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), filterNo);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /221/
    public static void fetchRankList(String type, ResultCallback callback) {
        // The rank type string is passed through as given, under one key.
        String url = NetworkClient.getBaseUrl() + "/221/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), type);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /216/
    public static void postHistoryUpdate(int page, int number2, String listId, int filterNo, ResultCallback callback) {
        // Last of the four identical page/number2/listId/filterNo builders.
        String url = NetworkClient.getBaseUrl() + "/216/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), page);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), number2);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), listId);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), filterNo);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /254/
    public static void fetchBannerList(String param1, ResultCallback callback) {
        // Single caller string under one decoded key.
        String url = NetworkClient.getBaseUrl() + "/254/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param1);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /218/
    public static void postFollowStatus(String param1, int number1, int number2, ResultCallback callback) {
        // String-then-two-ints layout, matching postMessageRead and postCollectionUpdate.
        String url = NetworkClient.getBaseUrl() + "/218/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param1);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), number1);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), number2);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /220/
    public static void fetchRecommendList(int pageNum, int number, ResultCallback callback) {
        // Two ints in signature order, pageNum first. No fixed page size is added here, so the
        // caller controls both.
        String url = NetworkClient.getBaseUrl() + "/220/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), pageNum);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), number);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /338/
    public static void postAccountBind(String param1, String param2, ResultCallback callback) {
        // Two caller strings in signature order, with no session data attached.
        String url = NetworkClient.getBaseUrl() + "/338/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param1);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param2);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /203/
    public static void postValueSubmit(String param1, ResultCallback callback) {
        // Single-value request; param1 is sent as given.
        String url = NetworkClient.getBaseUrl() + "/203/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param1);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /346/
    public static void fetchArtistDetail(String param1, ResultCallback callback) {
        // Single-value request; param1 is sent as given.
        String url = NetworkClient.getBaseUrl() + "/346/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param1);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径由调用方传入, 同时用作请求标记
    public static void postCustomQuery(String url, ArrayList<ParamsBean.Params> customParams, int pageNum, int pageSize, String timestamp, String param3, ResultCallback callback) {
        // The caller's url is appended to the base URL with no separator. For example, a base of B
        // and a url of "/list/" give B/list/, so the needed slash has to be in one of the two
        // strings.
        String requestUrl = NetworkClient.getBaseUrl() + url;
        RequestParams params = new RequestParams(requestUrl);
        // Paging values go first: pageNum, then StringConstants.CLIENT_TYPE, then pageSize. All of
        // them come before any caller-supplied pairs.
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), pageNum);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), StringConstants.CLIENT_TYPE);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), pageSize);

        // Null and empty lists are both skipped. Otherwise each ParamsBean.Params adds its
        // getKey1()/getVal1() pair in list order, using the caller's own keys rather than decoded
        // ones.
        if (customParams != null && customParams.size() > 0) {
            for (ParamsBean.Params param : customParams) {
                params.addParameter(param.getKey1(), param.getVal1());
            }
        }

        // The check is on param3, but it controls two values. With param3 empty or null, timestamp
        // is dropped as well even when it is set; for example, timestamp "123" with an empty
        // param3 sends neither.
        if (!TextUtils.isEmpty(param3)) {
            params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), timestamp);
            params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param3);
        }
        // This fixed 3 is added on every call, after the optional pair.
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), 3);

        // The third argument is the caller's relative url instead of a decoded constant, so each
        // path passes its own value there.
        NetworkClient.execute(params, callback, url);
    }

    // 路径: /348/
    public static void postPreference(String param1, int number1, ResultCallback callback) {
        // A string and an int in signature order.
        String url = NetworkClient.getBaseUrl() + "/348/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param1);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), number1);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径由调用方传入, 同时用作请求标记
    public static void postListQuery(String url, ArrayList<ParamsBean.Params> customParams, int pageNum, int number2, ResultCallback callback) {
        // Built like postCustomQuery: the caller's url is appended to the base URL with no
        // separator. Only pageNum and number2 are added before the caller's pairs, and nothing
        // after them.
        String requestUrl = NetworkClient.getBaseUrl() + url;
        RequestParams params = new RequestParams(requestUrl);

        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), pageNum);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), number2);

        // As in postCustomQuery, a null or empty list adds nothing; otherwise each pair is added
        // in list order under its own key.
        if (customParams != null && customParams.size() > 0) {
            for (ParamsBean.Params param : customParams) {
                params.addParameter(param.getKey1(), param.getVal1());
            }
        }

        // The relative url is passed as the third argument. fetchListPage builds the same
        // parameters but passes a decoded constant there instead.
        NetworkClient.execute(params, callback, url);
    }

    // 路径: /345/
    public static void fetchTagList(String param1, ResultCallback callback) {
        // Single caller string under one decoded key.
        String url = NetworkClient.getBaseUrl() + "/345/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param1);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /144/
    public static void postLoginInfo(String param1, String param2, ResultCallback callback) {
        // Shares path /144/ with postSocialLogin; this variant sends only the two caller strings
        // and the uid.
        String url = NetworkClient.getBaseUrl() + "/144/";
        RequestParams params = new RequestParams(url);

        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param1);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param2);
        // The uid falls back to "0" in two cases: when UserSession.isLoggedIn() is false, and when
        // it is true but getUser() returns null. Only a logged-in session with a user object sends
        // that user's uid; getUser() is called once for the null test and again to read uid.
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}),
                UserSession.isLoggedIn() ? (UserSession.getUser() != null ? UserSession.getUser().uid : "0") : "0");
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /347/
    public static void postMessageSend(String listId, int number1, ResultCallback callback) {
        // The list id and an int, in signature order.
        String url = NetworkClient.getBaseUrl() + "/347/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), listId);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), number1);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /144/
    public static void postSocialLogin(String id2, String thirdPartyId, String param3, String thirdPartyPass, ResultCallback callback) {
        // Same /144/ path as postLoginInfo, with its own fixed values: the string "2" and the ints
        // 6 and 2, added between id2 and the uid.
        String url = NetworkClient.getBaseUrl() + "/144/";
        RequestParams params = new RequestParams(url);

        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), id2);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), "2");
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), thirdPartyId);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), 6);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), 2);
        // Same uid rule as postLoginInfo: "0" unless the session is logged in and has a user
        // object.
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}),
                UserSession.isLoggedIn() ? (UserSession.getUser() != null ? UserSession.getUser().uid : "0") : "0");
        // The pair is controlled by thirdPartyPass. When it is empty or null, param3 is left out
        // as well, whatever its value.
        if (!TextUtils.isEmpty(thirdPartyPass)) {
            params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param3);
            params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), thirdPartyPass);
        }
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /349/
    public static void postPlayCount(String param1, ResultCallback callback) {
        // Single caller string under one decoded key.
        String url = NetworkClient.getBaseUrl() + "/349/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param1);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /252/
    public static void postFeedbackSubmit(String param1, String param2, String param3, int page, int pageSize, ResultCallback callback) {
        // Caller values are interleaved with constants: param1, param2, page, CLIENT_TYPE,
        // pageSize, then the fixed 3 twice, and param3 last.
        String url = NetworkClient.getBaseUrl() + "/252/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param1);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param2);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), page);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), StringConstants.CLIENT_TYPE);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), pageSize);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), Integer.valueOf(3));
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), Integer.valueOf(3));
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param3);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /242/
    public static void postShareRecord(String param1, int number1, int number2, ResultCallback callback) {
        // String-then-two-ints layout shared with postMessageRead.
        String url = NetworkClient.getBaseUrl() + "/242/";
        RequestParams params = new RequestParams(url);

        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param1);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), number1);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), number2);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /153/
    public static void postNicknameUpdate(String param1, String param2, String param3, String param4, int number1, int number2, ResultCallback callback) {
        // After the six caller values come StringConstants.PLATFORM_TYPE and the fixed 2.
        // requestApi148 also sends PLATFORM_TYPE followed by 2, and requestApi156 sends
        // PLATFORM_TYPE too.
        String url = NetworkClient.getBaseUrl() + "/153/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param1);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param2);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param3);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param4);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), number1);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), number2);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), StringConstants.PLATFORM_TYPE);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), 2);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /299/
    public static void requestApi299(String param1, String param2, ResultCallback callback) {
        // param2 is added before param1, and the current user id goes last.
        String url = NetworkClient.getBaseUrl() + "/299/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param2);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param1);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), UserSession.getUserId());
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /317/
    public static void requestApi317(String param1, String param2, String param3, ResultCallback callback) {
        // param1 is always sent. param2 and param3 go together and only when param3 is non-empty,
        // the same rule fetchTtDetail follows.
        String url = NetworkClient.getBaseUrl() + "/317/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param1);
        if (!TextUtils.isEmpty(param3)) {
            params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param2);
            params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param3);
        }
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /300/
    public static void requestApi300(ResultCallback callback) {
        // Sends only the user id. The overload that takes param1 uses the same path and adds
        // param1 after the user id.
        String url = NetworkClient.getBaseUrl() + "/300/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), UserSession.getUserId());
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /158/
    public static void requestApi158(ResultCallback callback) {
        // No parameters are added, so every call builds the same request.
        String url = NetworkClient.getBaseUrl() + "/158/";
        RequestParams params = new RequestParams(url);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /300/
    public static void requestApi300(String param1, ResultCallback callback) {
        // Extends the no-argument overload: the user id first, then param1.
        String url = NetworkClient.getBaseUrl() + "/300/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), UserSession.getUserId());
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param1);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /313/
    public static void requestApi313(String param1, String param2, ResultCallback callback) {
        // User id first, then both caller values. requestApi314 and requestApi315 build the same
        // three-value list for their own paths.
        String url = NetworkClient.getBaseUrl() + "/313/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), UserSession.getUserId());
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param1);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param2);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /177/
    public static void requestApi177(String param1, int number1, int number2, ResultCallback callback) {
        // String-then-two-ints layout, identical to requestApi179 except for the path.
        String url = NetworkClient.getBaseUrl() + "/177/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param1);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), number1);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), number2);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /309/
    public static void requestApi309(String param1, ResultCallback callback) {
        // Here the user id comes after param1, the reverse of the /313/ order. requestApi303,
        // requestApi308 and requestApi335 use this same order.
        String url = NetworkClient.getBaseUrl() + "/309/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param1);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), UserSession.getUserId());
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /351/
    public static void requestApi351(String param1, String param2, String param3, String param4, String param5, ResultCallback callback) {
        // Values are added as param2, param4, param5, param1, param3. The seven-argument overload
        // keeps this order and appends param6 and param7.
        String url = NetworkClient.getBaseUrl() + "/351/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param2);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param4);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param5);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param1);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param3);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /179/
    public static void requestApi179(String param1, int number1, int number2, ResultCallback callback) {
        // Same layout as requestApi177: a string then two ints.
        String url = NetworkClient.getBaseUrl() + "/179/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param1);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), number1);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), number2);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /303/
    public static void requestApi303(String param1, ResultCallback callback) {
        // param1, then the user id, as in requestApi309.
        String url = NetworkClient.getBaseUrl() + "/303/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param1);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), UserSession.getUserId());
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /351/
    public static void requestApi351(String param1, String param2, String param3, String param4, String param5, String param6, String param7, ResultCallback callback) {
        // Begins exactly like the five-argument overload, then adds param6 and param7 at the end.
        String url = NetworkClient.getBaseUrl() + "/351/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param2);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param4);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param5);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param1);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param3);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param6);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param7);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /145/
    public static void requestApi145(String param1, ResultCallback callback) {
        // Single caller string under one decoded key.
        String url = NetworkClient.getBaseUrl() + "/145/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param1);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /308/
    public static void requestApi308(String param1, ResultCallback callback) {
        // param1, then the user id, matching requestApi303 and requestApi309.
        String url = NetworkClient.getBaseUrl() + "/308/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param1);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), UserSession.getUserId());
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /311/
    public static void requestApi311(String param1, String param2, String param3, String param4, String param5, int number1, long timestamp, ResultCallback callback) {
        // The user id goes in front, followed by the five strings, the int and the long timestamp,
        // all in signature order.
        String url = NetworkClient.getBaseUrl() + "/311/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), UserSession.getUserId());
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param1);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param2);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param3);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param4);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param5);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), number1);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), timestamp);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /219/
    public static void requestApi219(int number1, ResultCallback callback) {
        // number1 is paired with the fixed string "1"; there is no other input.
        String url = NetworkClient.getBaseUrl() + "/219/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), number1);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), "1");
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /310/
    public static void requestApi310(String param1, String param2, String param3, String param4, String param5, ResultCallback callback) {
        // Same start as requestApi311 (the user id, then param1 to param5), but it ends with the
        // fixed string "1" instead of a number and a timestamp.
        String url = NetworkClient.getBaseUrl() + "/310/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), UserSession.getUserId());
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param1);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param2);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param3);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param4);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param5);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), "1");
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /352/
    public static void requestApi352(String param1, String param2, String param3, String param4, String param5, String param6, String param7, String param8,
            String param9, String param10, String param11, ResultCallback callback) {
        // Eleven strings are sent in the order 2, 4, 5, 6, 7, 1, 3, 8, 9, 10, 11. param1 and
        // param3 move behind param7, and the rest keep their relative order.
        String url = NetworkClient.getBaseUrl() + "/352/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param2);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param4);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param5);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param6);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param7);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param1);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param3);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param8);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param9);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param10);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param11);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /231/
    public static void requestApi231(String param1, String param2, ResultCallback callback) {
        // Two caller strings, then two fixed ints, 1 and then 30.
        String url = NetworkClient.getBaseUrl() + "/231/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param1);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param2);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), 1);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), 30);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /247/
    public static void requestApi247(ResultCallback callback) {
        // No parameters are added, so every call builds the same request.
        String url = NetworkClient.getBaseUrl() + "/247/";
        RequestParams params = new RequestParams(url);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /322/
    public static void requestApi322(String param1, String param2, ResultCallback callback) {
        // Two caller strings in signature order.
        String url = NetworkClient.getBaseUrl() + "/322/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param1);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param2);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /232/
    public static void requestApi232(String param1, String param2, int page, int pageSize, ResultCallback callback) {
        // Two strings, then page and pageSize, all in signature order.
        String url = NetworkClient.getBaseUrl() + "/232/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param1);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param2);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), page);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), pageSize);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /78/
    public static void requestApi78(ResultCallback callback) {
        // No parameters are added. The two-string overload uses the same path and adds param1 and
        // param2.
        String url = NetworkClient.getBaseUrl() + "/78/";
        RequestParams params = new RequestParams(url);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 在后台线程同步请求, 结果回调到主线程
    public static void fetchTextAsync(String url, ResultCallback callback) {
        // NetworkClient.fetchUrl returns the text directly, so it runs inside the background
        // Runnable. The result is then posted to the main thread, where the callback may touch
        // views.
        AsyncExecutor.runInBackground(new Runnable() {
            @Override
            public void run() {
                // url and callback are captured by the anonymous Runnables, which Java allows
                // because neither parameter is reassigned.
                String result = NetworkClient.fetchUrl(url);
                // The hop to the main thread happens only after fetchUrl has returned, so each
                // call fires exactly one callback, either success or failure.
                AsyncExecutor.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // Null and empty results are treated alike and report onFailed with code
                        // -1. Any other text, including whitespace, reports onSuccess with code 0;
                        // there is no HTTP status here, only the fetched text.
                        if (TextUtils.isEmpty(result)) {
                            callback.onFailed(-1, StringResources.decode(new byte[]{}, new byte[]{}));
                        } else {
                            callback.onSuccess(0, result);
                        }
                    }
                });
            }
        });
    }

    /**
     * Same parameters as postListQuery: pageNum, number2, then the caller's pairs after the base
     * URL plus url. The difference is the third argument to execute, which is a decoded constant
     * here rather than the caller's url.
     */
    public static void fetchListPage(String url, ArrayList<ParamsBean.Params> customParams, int pageNum, int number2, ResultCallback callback) {
        String requestUrl = NetworkClient.getBaseUrl() + url;
        RequestParams params = new RequestParams(requestUrl);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), pageNum);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), number2);
        // A null or empty list is skipped; otherwise each pair's caller-chosen key and value are
        // added in list order.
        if (customParams != null && customParams.size() > 0) {
            for (ParamsBean.Params param : customParams) {
                params.addParameter(param.getKey1(), param.getVal1());
            }
        }
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /78/
    public static void requestApi78(String param1, String param2, ResultCallback callback) {
        // Same path as the no-argument requestApi78, with param1 and param2 added.
        String url = NetworkClient.getBaseUrl() + "/78/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param1);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param2);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 在后台线程同步请求, 结果也在后台线程回调
    public static void fetchTextInBackground(String url, ResultCallback callback) {
        // Same fetch and result test as fetchTextAsync, but the callback runs on the background
        // thread. A callback that updates views has to post to the main thread itself.
        AsyncExecutor.runInBackground(new Runnable() {
            @Override
            public void run() {
                String result = NetworkClient.fetchUrl(url);
                // Null or empty text gives onFailed(-1, ...); anything else gives onSuccess(0,
                // result), called directly on the worker thread.
                if (TextUtils.isEmpty(result)) {
                    callback.onFailed(-1, StringResources.decode(new byte[]{}, new byte[]{}));
                } else {
                    callback.onSuccess(0, result);
                }
            }
        });
    }

    // 路径: /156/
    public static void requestApi156(String param1, String param2, String param3, String param4, int page, int number2, String param5, int number3, ResultCallback callback) {
        // param5 sits between page and number2, and number3 comes after PLATFORM_TYPE. The send
        // order is therefore param1 to param4, page, param5, number2, PLATFORM_TYPE, number3.
        String url = NetworkClient.getBaseUrl() + "/156/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param1);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param2);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param3);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param4);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), page);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param5);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), number2);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), StringConstants.PLATFORM_TYPE);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), number3);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /324/
    public static void requestApi324(String account, String verifyCode, String password, ResultCallback callback) {
        // account, verifyCode and password are sent in signature order. postApi324 sends three
        // strings to the same path in the same positions.
        String url = NetworkClient.getBaseUrl() + "/324/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), account);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), verifyCode);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), password);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /356/
    public static void requestApi356(String param1, String param2, String param3, String param4, String param5, String param6, ResultCallback callback) {
        // The order is param3, param2, param4, param5, param1, then the user id from UserSession,
        // then param6.
        String url = NetworkClient.getBaseUrl() + "/356/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param3);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param2);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param4);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param5);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param1);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), UserSession.getUserId());
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param6);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /192/
    public static void requestApi192(ResultCallback callback) {
        // No parameters are added, so every call builds the same request.
        String url = NetworkClient.getBaseUrl() + "/192/";
        RequestParams params = new RequestParams(url);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /324/
    public static void postApi324(String param1, String param2, String param3, ResultCallback callback) {
        // Same path and layout as requestApi324, with generic names for the three values.
        String url = NetworkClient.getBaseUrl() + "/324/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param1);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param2);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param3);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /357/
    public static void requestApi357(String param1, String param2, String param3, String param4, String param5, String param6, ResultCallback callback) {
        // The six caller values (param2 before param1) are followed by the network type that
        // ScreenUtil reports for the application instance at build time.
        String url = NetworkClient.getBaseUrl() + "/357/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param2);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param1);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param3);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param4);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param5);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param6);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), ScreenUtil.getNetworkType(App.getInstance()));
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /169/
    public static void requestApi169(String param1, ResultCallback callback) {
        // Single caller string under one decoded key.
        String url = NetworkClient.getBaseUrl() + "/169/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param1);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /285/
    public static void requestApi285(String param1, String param2, ResultCallback callback) {
        // Two strings in signature order. The one-argument requestApi285 uses the same path with
        // param1 only.
        String url = NetworkClient.getBaseUrl() + "/285/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param1);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param2);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /5/
    public static void requestApi5(int number1, String param1, int number2, String param2, String param3, String email, ResultCallback callback) {
        // This overload sends number1, param1, param3, email, number2 and param2, then the same
        // purchase, account, client tag and channel values as the four-argument requestApi5.
        String url = NetworkClient.getBaseUrl() + "/5/";
        RequestParams params = new RequestParams(url);
        // This is the only key that also goes through StringResources.transform after decoding;
        // every other key uses the decoded value directly.
        params.addParameter(StringResources.transform(StringResources.decode(new byte[]{}, new byte[]{})), number1);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param1);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param3);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), email);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), number2);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param2);
        // The purchase token is added only when SubscriptionManager holds at least one purchase,
        // and only the first purchase's token is sent. With an empty list the key is left out
        // entirely.
        if (SubscriptionManager.getInstance().getPurchases().size() > 0) {
            params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}),
                    ((Purchase) SubscriptionManager.getInstance().getPurchases().get(0)).getPurchaseToken());
        }
        // Account and channel ids are read from SharedPrefs with an empty default, so an unset
        // preference still adds the key instead of omitting it.
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), SharedPrefs.getString(ResourceUtil.getContext(), StringConstants.PREF_ACCOUNT_ID, ""));
        // This key comes from StringDecoder instead of StringResources. The value is AppConfig's
        // clientTag, read when the request is built.
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), AppConfig.getInstance().clientTag);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), SharedPrefs.getString(App.getAppContext(), StringConstants.PREF_CHANNEL_ID, ""));
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /myf_ttdetail/
    public static void fetchTtDetail(String param1, String param2, String param3, ResultCallback callback) {
        // param1 is always sent; param2 and param3 are added together and only when param3 is
        // non-empty, the same as requestApi317.
        String url = NetworkClient.getBaseUrl() + "/myf_ttdetail/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param1);
        if (!TextUtils.isEmpty(param3)) {
            params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param2);
            params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param3);
        }
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /286/
    public static void requestApi286(int number1, String email, String password, int number2, String param3, ResultCallback callback) {
        // number1, email, password, number2 and param3 in signature order. postApi286 sends the
        // same layout with phone in place of email.
        String url = NetworkClient.getBaseUrl() + "/286/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), number1);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), email);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), password);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), number2);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param3);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /5/
    public static void requestApi5(int feedbackType, String mid, String email, String advice, ResultCallback callback) {
        // feedbackType, mid, email and advice go first. Unlike the six-argument overload, no key
        // here passes through transform.
        String url = NetworkClient.getBaseUrl() + "/5/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), feedbackType);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), mid);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), email);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), advice);
        // Same rule as the other overload: the first purchase's token, and only when at least one
        // purchase exists.
        if (SubscriptionManager.getInstance().getPurchases().size() > 0) {
            params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}),
                    ((Purchase) SubscriptionManager.getInstance().getPurchases().get(0)).getPurchaseToken());
        }
        // Account id, client tag and channel id follow, read the same way as in the six-argument
        // requestApi5.
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), SharedPrefs.getString(ResourceUtil.getContext(), StringConstants.PREF_ACCOUNT_ID, ""));
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), AppConfig.getInstance().clientTag);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), SharedPrefs.getString(App.getAppContext(), StringConstants.PREF_CHANNEL_ID, ""));
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /202/
    public static void requestApi202(String param1, ResultCallback callback) {
        // The fixed "1" goes first, then param1, then the uid with the "0" fallback used by the
        // /144/ builders.
        String url = NetworkClient.getBaseUrl() + "/202/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), "1");
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param1);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}),
                UserSession.isLoggedIn() ? (UserSession.getUser() != null ? UserSession.getUser().uid : "0") : "0");
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /286/
    public static void requestApi286(int number1, String param1, String param2, String param3, int number2, String openId, String param5, String displayName, ResultCallback callback) {
        // param2 is added before param1. openId, param5 and displayName follow number2, and two
        // flags from preferences come last.
        String url = NetworkClient.getBaseUrl() + "/286/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), number1);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param2);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param1);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param3);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), number2);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), openId);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param5);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), displayName);
        // The first flag is read through PrefsReader with default Boolean.FALSE and cast to
        // Boolean, so the stored value must be a Boolean. true sends 1; false or an unset value
        // sends 0.
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}),
                ((Boolean) PrefsReader.get(App.getAppContext(), StringConstants.PREF_SETTING_ENABLED, Boolean.FALSE)).booleanValue() ? 1 : 0);
        // The second flag is read with SharedPrefs.getBoolean, default false, and mapped the same
        // way, true to 1 and anything else to 0.
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), SharedPrefs.getBoolean(App.getAppContext(), StringConstants.PREF_FEATURE_ENABLED, false) ? 1 : 0);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /181/
    public static void requestApi181(ResultCallback callback) {
        // No parameters are added, so every call builds the same request.
        String url = NetworkClient.getBaseUrl() + "/181/";
        RequestParams params = new RequestParams(url);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /167/
    public static void requestApi167(int number1, int number2, ResultCallback callback) {
        // Two ints in signature order.
        String url = NetworkClient.getBaseUrl() + "/167/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), number1);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), number2);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /286/
    public static void postApi286(int number1, String phone, String password, int number2, String param3, ResultCallback callback) {
        // Same layout as the five-argument requestApi286, with phone as the second value.
        String url = NetworkClient.getBaseUrl() + "/286/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), number1);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), phone);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), password);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), number2);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param3);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /333/
    public static void requestApi333(ResultCallback callback) {
        // No parameters are added, so every call builds the same request.
        String url = NetworkClient.getBaseUrl() + "/333/";
        RequestParams params = new RequestParams(url);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /datapoint/, 异常被忽略
    public static void postDataPoint(Map<String, String> values, ResultCallback callback) {
        try {
            // The host is getStatBaseUrl, and every key and value comes from the caller's map in
            // its iteration order; no decoded key is added. A null map throws inside the try and
            // is swallowed like any other exception, so the callback is never reached.
            String url = NetworkClient.getStatBaseUrl() + "/datapoint/";
            RequestParams params = new RequestParams(url);
            for (Map.Entry<String, String> entry : values.entrySet()) {
                params.addParameter(entry.getKey(), entry.getValue());
            }
            // Dispatch goes through executeRaw, as in fetchUrl, instead of execute.
            NetworkClient.executeRaw(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
        }
    }

    // 路径: /285/
    public static void requestApi285(String param1, ResultCallback callback) {
        // Only param1 goes to this path; the two-argument overload adds param2.
        String url = NetworkClient.getBaseUrl() + "/285/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param1);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /314/
    public static void requestApi314(String param1, String param2, ResultCallback callback) {
        // The user id first, then param1 and param2, as in requestApi313.
        String url = NetworkClient.getBaseUrl() + "/314/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), UserSession.getUserId());
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param1);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param2);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /335/
    public static void requestApi335(String param1, ResultCallback callback) {
        // param1, then the user id, matching requestApi303 and requestApi309.
        String url = NetworkClient.getBaseUrl() + "/335/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param1);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), UserSession.getUserId());
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /194/
    public static void requestApi194(ResultCallback callback) {
        // No parameters are added, so every call builds the same request.
        String url = NetworkClient.getBaseUrl() + "/194/";
        RequestParams params = new RequestParams(url);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /355/
    public static void requestApi355(String param1, String param2, String param3, String param4, String param5, String param6, ResultCallback callback) {
        // The order is param2, param3, param1, param5, param6, param4, which matches neither the
        // signature nor the /351/ builders.
        String url = NetworkClient.getBaseUrl() + "/355/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param2);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param3);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param1);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param5);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param6);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param4);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /295/
    public static void requestApi295(ResultCallback callback) {
        // No parameters are added, so every call builds the same request.
        String url = NetworkClient.getBaseUrl() + "/295/";
        RequestParams params = new RequestParams(url);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /226/
    public static void requestApi226(int number1, int number2, ResultCallback callback) {
        // Two ints in signature order.
        String url = NetworkClient.getBaseUrl() + "/226/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), number1);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), number2);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /315/
    public static void requestApi315(String param1, String param2, ResultCallback callback) {
        // The user id first, then param1 and param2; the same shape as requestApi313 and
        // requestApi314.
        String url = NetworkClient.getBaseUrl() + "/315/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), UserSession.getUserId());
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param1);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param2);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /318/
    public static void requestApi318(String param1, ResultCallback callback) {
        // Single caller string under one decoded key.
        String url = NetworkClient.getBaseUrl() + "/318/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param1);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /160/
    public static void requestApi160(String param1, ResultCallback callback) {
        // Single caller string under one decoded key.
        String url = NetworkClient.getBaseUrl() + "/160/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param1);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /230/
    public static void requestApi230(ResultCallback callback) {
        // No parameters are added, so every call builds the same request.
        String url = NetworkClient.getBaseUrl() + "/230/";
        RequestParams params = new RequestParams(url);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /recent_play/
    public static void fetchRecentPlay(String movieIds, ResultCallback callback) {
        // movieIds is sent as one string under one key; this method neither splits nor joins it.
        String url = NetworkClient.getBaseUrl() + "/recent_play/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), movieIds);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /245/
    public static void requestApi245(int number1, int number2, ResultCallback callback) {
        // The two caller ints come first, then CLIENT_TYPE and the fixed 2.
        String url = NetworkClient.getBaseUrl() + "/245/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), number1);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), number2);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), StringConstants.CLIENT_TYPE);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), 2);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * RequestParams is built straight from the caller's URL, with no base URL and no parameters.
     * savePath and the DownloadCallback are passed to NetworkClient.downloadFile, and results
     * reach the caller through that callback, not a ResultCallback.
     */
    public static void download(String url, String savePath, DownloadCallback callback) {
        NetworkClient.downloadFile(new RequestParams(url), savePath, callback);
    }

    // 路径: /334/
    public static void requestApi334(String param1, int number1, ResultCallback callback) {
        // A string and an int in signature order.
        String url = NetworkClient.getBaseUrl() + "/334/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param1);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), number1);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /150/
    public static void requestApi150(String param1, String param2, String param3, ResultCallback callback) {
        // Fixed values are mixed in: the int 1 after param2, then param3, the string "7", and
        // NetworkClient.API_VERSION, which postDeviceInfo also sends.
        String url = NetworkClient.getBaseUrl() + "/150/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param1);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param2);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), 1);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param3);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), "7");
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), NetworkClient.API_VERSION);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /282/
    public static void requestApi282(String param1, ResultCallback callback) {
        // The second value is the fid field of the object UserSession.getUser() returns, read at
        // build time. requestApi283 and requestApi284 pair param1 with fid in the same way.
        String url = NetworkClient.getBaseUrl() + "/282/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param1);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), UserSession.getUser().fid);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /329/
    public static void requestApi329(String param1, ResultCallback callback) {
        String url = NetworkClient.getBaseUrl() + "/329/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param1);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /151/
    public static void requestApi151(String videoUrl, String epoch, String content, ResultCallback callback) {
        // videoUrl is followed by the fixed int 6 and then epoch.
        String url = NetworkClient.getBaseUrl() + "/151/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), videoUrl);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), 6);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), epoch);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /283/
    public static void requestApi283(String param1, ResultCallback callback) {
        // param1 paired with the current user's fid, the same as requestApi282.
        String url = NetworkClient.getBaseUrl() + "/283/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param1);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), UserSession.getUser().fid);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /117/
    public static void requestApi117(String param1, ResultCallback callback) {
        // The fixed 401 comes before param1. requestApi84 sends the same constant as its only
        // value.
        String url = NetworkClient.getBaseUrl() + "/117/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), 401);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param1);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /162/
    public static void requestApi162(int number1, int number2, ResultCallback callback) {
        // StringConstants.SOURCE_TYPE sits between the two caller ints.
        String url = NetworkClient.getBaseUrl() + "/162/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), number1);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), StringConstants.SOURCE_TYPE);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), number2);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /327/
    public static void requestApi327(ResultCallback callback) {
        // Both uid and fid come from the current UserSession user; the method takes no other
        // input.
        String url = NetworkClient.getBaseUrl() + "/327/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), UserSession.getUser().uid);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), UserSession.getUser().fid);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /257/
    public static void requestApi257(ResultCallback callback) {
        // No parameters are added, so every call builds the same request.
        String url = NetworkClient.getBaseUrl() + "/257/";
        RequestParams params = new RequestParams(url);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /321/
    public static void requestApi321(String param1, String param2, String param3, String param4, ResultCallback callback) {
        // The four caller strings are followed by three fixed strings: "1", "2", "1".
        String url = NetworkClient.getBaseUrl() + "/321/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param1);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param2);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param3);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param4);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), "1");
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), "2");
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), "1");
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /284/
    public static void requestApi284(String param1, ResultCallback callback) {
        // param1 paired with the current user's fid, the same as requestApi282 and requestApi283.
        String url = NetworkClient.getBaseUrl() + "/284/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param1);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), UserSession.getUser().fid);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /148/
    public static void requestApi148(String word, int page, int videoType, ResultCallback callback) {
        // Identical to the two-argument requestApi148 (word, page, PLATFORM_TYPE, 2), with
        // videoType appended after the fixed 2.
        String url = NetworkClient.getBaseUrl() + "/148/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), word);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), page);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), StringConstants.PLATFORM_TYPE);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), 2);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), videoType);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /330/
    public static void requestApi330(String param1, String param2, String param3, String param4, String param5, ResultCallback callback) {
        // Five strings in signature order.
        String url = NetworkClient.getBaseUrl() + "/330/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param1);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param2);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param3);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param4);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param5);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /331/
    public static void requestApi331(ResultCallback callback) {
        // No parameters are added, so every call builds the same request.
        String url = NetworkClient.getBaseUrl() + "/331/";
        RequestParams params = new RequestParams(url);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /148/
    public static void requestApi148(String word, int page, ResultCallback callback) {
        // word, page, PLATFORM_TYPE and the fixed 2; the three-argument overload adds videoType
        // after these.
        String url = NetworkClient.getBaseUrl() + "/148/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), word);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), page);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), StringConstants.PLATFORM_TYPE);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), 2);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /350/
    public static void requestApi350(String param1, int number1, ResultCallback callback) {
        // A string and an int in signature order.
        String url = NetworkClient.getBaseUrl() + "/350/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param1);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), number1);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /328/
    public static void requestApi328(ResultCallback callback) {
        // No parameters are added, so every call builds the same request.
        String url = NetworkClient.getBaseUrl() + "/328/";
        RequestParams params = new RequestParams(url);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /255/
    public static void requestApi255(String param1, ResultCallback callback) {
        // Single caller string under one decoded key.
        String url = NetworkClient.getBaseUrl() + "/255/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param1);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /182/
    public static void requestApi182(ResultCallback callback) {
        // The only value is the fixed int 1.
        String url = NetworkClient.getBaseUrl() + "/182/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), 1);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /84/
    public static void requestApi84(ResultCallback callback) {
        // The only value is the fixed 401, the same constant requestApi117 sends before its
        // param1.
        String url = NetworkClient.getBaseUrl() + "/84/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), 401);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /36/
    public static void requestApi36(int type, String param1, ResultCallback callback) {
        // The int type goes before param1.
        String url = NetworkClient.getBaseUrl() + "/36/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), type);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param1);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /163/
    public static void requestApi163(String param1, String param2, ResultCallback callback) {
        // Two caller strings in signature order.
        String url = NetworkClient.getBaseUrl() + "/163/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param1);
        params.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), param2);
        NetworkClient.execute(params, callback, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /365/
    public static void getBusinessMode(String referrer, ResultCallback callback) {
        // From here on, keys and the third execute argument come from StringDecoder.decode rather
        // than StringResources.decode. The referrer is sent unchanged.
        String url = NetworkClient.getBaseUrl() + "/365/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), referrer);
        NetworkClient.execute(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /366/
    public static void getAdTimes(ResultCallback callback) {
        // No parameters are added, so every call builds the same request.
        String url = NetworkClient.getBaseUrl() + "/366/";
        RequestParams params = new RequestParams(url);
        NetworkClient.execute(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /367/
    public static void getYoutubeBaseUrl(ResultCallback callback) {
        // No parameters are added; any URL returned by the server arrives only through the
        // callback.
        String url = NetworkClient.getBaseUrl() + "/367/";
        RequestParams params = new RequestParams(url);
        NetworkClient.execute(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /368/
    public static void getPushMessages(String launchTime, String lastPushTime, ResultCallback callback) {
        // Both times are passed as strings formatted by the caller; no clock is read here.
        String url = NetworkClient.getBaseUrl() + "/368/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), launchTime);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), lastPushTime);
        NetworkClient.execute(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /369/
    public static void getShareData(String product, String status, String param3, String param4, ResultCallback callback) {
        // Four caller strings in signature order, with product first.
        String url = NetworkClient.getBaseUrl() + "/369/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), product);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), status);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), param3);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), param4);
        NetworkClient.execute(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /370/
    public static void fetchPagedBySize(String idStart, int pageNum, int pageSize, ResultCallback callback) {
        // idStart, then pageNum and pageSize, in signature order.
        String url = NetworkClient.getBaseUrl() + "/370/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), idStart);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), pageNum);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), pageSize);
        NetworkClient.execute(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /371/
    public static void fetchByNameCount(String uid, int number1, ResultCallback callback) {
        // The caller's uid and an int; UserSession is not consulted.
        String url = NetworkClient.getBaseUrl() + "/371/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), uid);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), number1);
        NetworkClient.execute(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /372/
    public static void fetchHomeData(ResultCallback callback) {
        // No parameters are added, so every call builds the same request.
        String url = NetworkClient.getBaseUrl() + "/372/";
        RequestParams params = new RequestParams(url);
        NetworkClient.execute(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /373/
    public static void fetchLatest(ResultCallback callback) {
        // No parameters are added, so every call builds the same request.
        String url = NetworkClient.getBaseUrl() + "/373/";
        RequestParams params = new RequestParams(url);
        NetworkClient.execute(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /374/
    public static void fetchWithKey(String param1, String param2, ResultCallback callback) {
        // Two caller strings in signature order.
        String url = NetworkClient.getBaseUrl() + "/374/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), param1);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), param2);
        NetworkClient.execute(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /375/
    public static void reportNetworkState(ResultCallback callback) {
        // No parameters are added, and this method reads no network state itself.
        String url = NetworkClient.getBaseUrl() + "/375/";
        RequestParams params = new RequestParams(url);
        NetworkClient.execute(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /376/
    public static void addCollect(String movieId, String param2, ResultCallback callback) {
        // addCollect and removeCollect build identical two-value requests and differ only in path,
        // /376/ versus /377/.
        String url = NetworkClient.getBaseUrl() + "/376/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), movieId);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), param2);
        NetworkClient.execute(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /377/
    public static void removeCollect(String movieId, String param2, ResultCallback callback) {
        // Mirror of addCollect on path /377/: the same movieId and param2 pair.
        String url = NetworkClient.getBaseUrl() + "/377/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), movieId);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), param2);
        NetworkClient.execute(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /378/
    public static void deleteProgress(String movieIds, String param2, ResultCallback callback) {
        // movieIds is sent as one string, followed by param2.
        String url = NetworkClient.getBaseUrl() + "/378/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), movieIds);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), param2);
        NetworkClient.execute(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /379/
    public static void fetchByCode(String movieId, ResultCallback callback) {
        // A single movieId under one key; fetchByTag builds the same request on /380/.
        String url = NetworkClient.getBaseUrl() + "/379/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), movieId);
        NetworkClient.execute(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /380/
    public static void fetchByTag(String movieId, ResultCallback callback) {
        // Same single-movieId request as fetchByCode, sent to a different path.
        String url = NetworkClient.getBaseUrl() + "/380/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), movieId);
        NetworkClient.execute(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /381/
    public static void sendTextPair(String movieId, String param2, ResultCallback callback) {
        // movieId and param2, in signature order.
        String url = NetworkClient.getBaseUrl() + "/381/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), movieId);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), param2);
        NetworkClient.execute(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /382/
    public static void submitEntryFive(String param1, String uid, String movieId, String content, String userName, ResultCallback callback) {
        // Five strings in signature order: param1, uid, movieId, content, userName.
        String url = NetworkClient.getBaseUrl() + "/382/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), param1);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), uid);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), movieId);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), content);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), userName);
        NetworkClient.execute(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /383/
    public static void fetchByRef(String movieIds, ResultCallback callback) {
        // A single string under one key, passed through unchanged.
        String url = NetworkClient.getBaseUrl() + "/383/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), movieIds);
        NetworkClient.execute(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /384/
    public static void submitPair(String param1, String param2, ResultCallback callback) {
        // Two caller strings in signature order.
        String url = NetworkClient.getBaseUrl() + "/384/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), param1);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), param2);
        NetworkClient.execute(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /385/
    public static void fetchByValue(String seasonId, ResultCallback callback) {
        // The seasonId is the only value sent.
        String url = NetworkClient.getBaseUrl() + "/385/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), seasonId);
        NetworkClient.execute(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /386/
    public static void submitCountPair(String genre, String tv, String country, int pageNum, int pageSize, ResultCallback callback) {
        // Three filter strings, then pageNum and pageSize, in signature order.
        String url = NetworkClient.getBaseUrl() + "/386/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), genre);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), tv);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), country);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), pageNum);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), pageSize);
        NetworkClient.execute(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /387/
    public static void submitIntPairText(int pageNum, int pageSize, String word, ResultCallback callback) {
        // The paging ints come before the word, the reverse of requestApi148, which sends word
        // first.
        String url = NetworkClient.getBaseUrl() + "/387/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), pageNum);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), pageSize);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), word);
        NetworkClient.execute(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /388/
    public static void fetchRanking(ResultCallback callback) {
        // No parameters are added, so every call builds the same request.
        String url = NetworkClient.getBaseUrl() + "/388/";
        RequestParams params = new RequestParams(url);
        NetworkClient.execute(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /389/
    public static void postPollVote(String phone, int number1, ResultCallback callback) {
        // The phone string and an int, in signature order.
        String url = NetworkClient.getBaseUrl() + "/389/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), phone);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), number1);
        NetworkClient.execute(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /390/
    public static void fetchByNameOnly(String mail, ResultCallback callback) {
        // The mail string is the only value sent.
        String url = NetworkClient.getBaseUrl() + "/390/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), mail);
        NetworkClient.execute(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /391/
    public static void submitFiveFields(String replyId, String replyContent, String param3, String param4, String param5, ResultCallback callback) {
        // replyId and replyContent first, then param3 to param5, all in signature order.
        String url = NetworkClient.getBaseUrl() + "/391/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), replyId);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), replyContent);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), param3);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), param4);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), param5);
        NetworkClient.execute(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // 路径: /392/
    public static void verifySubscription(String uid, String param2, ResultCallback callback) {
        // Sends the caller's uid and param2 only. Purchase data from SubscriptionManager is not
        // read here, unlike in the requestApi5 builders.
        String url = NetworkClient.getBaseUrl() + "/392/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), uid);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), param2);
        NetworkClient.execute(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
