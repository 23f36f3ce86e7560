/*
 * Wraps xUtils HTTP calls for the app. requestGet sends the given parameters as they are, while
 * requestPost first appends device, app and session parameters through addCommonParams; execute
 * and executeRaw only forward to these two. Both request paths capture the URI, a query string
 * built from the string parameters and a start time, check connectivity, and then turn the xUtils
 * callbacks into ResultCallback calls, choosing onFailedWithBody whenever the callback is a
 * DetailedResultCallback. Elapsed time is passed to logRequestTime on success and on network
 * error. downloadFile saves a GET response to a file, and fetchUrlContent probes a URL
 * synchronously with HttpURLConnection.
 */
package com.ralririx.ralririx.network;

import android.os.Build;
import android.text.TextUtils;

import com.ralririx.ralririx.api.NetHelper;
import com.ralririx.ralririx.base.App;
import com.ralririx.ralririx.core.user.session.UserSession;
import com.ralririx.ralririx.core.json.JsonParser;
import com.ralririx.ralririx.core.common.Logger;
import com.ralririx.ralririx.util.NetworkStatus;
import com.ralririx.ralririx.data.bean.RemoteFileInfo;
import com.ralririx.ralririx.data.bean.RequestLog;
import com.ralririx.ralririx.data.bean.BaseResponse;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.NumberFormatter;
import com.ralririx.ralririx.util.PrefsReader;
import com.ralririx.ralririx.util.ResourceUtil;
import com.ralririx.ralririx.util.ScreenUtil;
import com.ralririx.ralririx.util.SharedPrefs;
import com.ralririx.ralririx.util.StringConstants;
import com.ralririx.ralririx.util.StringResources;
import com.ralririx.ralririx.util.AppIdHelper;
import com.libsign.libsign.SU;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class NetworkClient {
    /**
     * Public and not final, so an assignment anywhere changes the value every reader sees.
     */
    public static String API_VERSION = "7";

    /**
     * Setting the save path changes the caller's own params object before the asynchronous GET
     * starts. Only the success and error callbacks reach cb, so a cancelled download calls neither
     * onSuccess nor onFailed.
     */
    public static void downloadFile(RequestParams params, String path, DownloadCallback cb) {
        params.setSaveFilePath(path);
        x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

            }

            @Override
            public void onSuccess(File result) {
                cb.onSuccess(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only the throwable's text is passed on; the isOnCallback flag and the stack
                // trace are dropped.
                cb.onFailed(ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Reads the value stored under CACHED_TOKEN_KEY through SharedPrefs, using the application
     * instance as context.
     */
    public static String getCachedToken() {
        return SharedPrefs.getString(App.getInstance(), StringConstants.CACHED_TOKEN_KEY, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns a decoded constant directly, with no preference or NetHelper lookup, unlike
     * getBaseUrl.
     */
    public static String getApiHost() {
        return StringResources.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Returns -1 for a null connection and also when the header is missing, empty or not a valid
     * long, so callers cannot tell these cases apart. For example, "12345" yields 12345, while
     * "abc" prints a stack trace and yields -1.
     */
    private static long getContentLength(HttpURLConnection connection) {
        if (connection == null) {
            return -1L;
        }
        long contentLength = -1L;
        String lengthHeader = connection.getHeaderField(StringResources.decode(new byte[]{}, new byte[]{}));
        if (lengthHeader != null && !TextUtils.isEmpty(lengthHeader)) {
            try {
                // Long.parseLong accepts a sign, so a header such as "-5" is returned as -5 rather
                // than being treated as missing.
                contentLength = Long.parseLong(lengthHeader);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return contentLength;
    }

    /**
     * Joins only the string parameters as key=value pairs and does no URL encoding. For example,
     * a=1 and b=x y give "a=1&b=x y". The result is "" when there are no parameters. It is used
     * for logging and timing reports, not for building the request.
     */
    private static String buildQueryString(RequestParams params) {
        StringBuffer stringBuffer = new StringBuffer();
        List<KeyValue> stringParams = params.getStringParams();
        for (int i = 0; i < stringParams.size(); i++) {
            KeyValue keyValue = stringParams.get(i);

            // The separator goes before every pair except the first, so the string never ends with
            // "&".
            if (i != 0) {
                stringBuffer.append("&");
            }
            stringBuffer.append(keyValue.key + "=" + keyValue.getValueStr());
            // Every pair is logged at verbose level, and when called from requestPost this
            // includes the session and device values added by addCommonParams.
            Logger.verbose("[" + keyValue.key + "] == [" + keyValue.getValueStr() + "]");
        }
        return stringBuffer.toString();
    }

    /**
     * Reads the value stored under CACHED_USER_ID_KEY the same way getCachedToken reads the token.
     */
    public static String getCachedUserId() {
        return SharedPrefs.getString(App.getInstance(), StringConstants.CACHED_USER_ID_KEY, StringResources.decode(new byte[]{}, new byte[]{}));
    }

    // Appends the common device and session parameters sent with every POST request.
    private static RequestParams addCommonParams(RequestParams requestParams) {
        requestParams.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), SU.ig());
        // Integer division truncates to whole seconds; for example, 5999 ms becomes 5.
        requestParams.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis() / 1000);
        requestParams.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), StringResources.decode(new byte[]{}, new byte[]{}));
        // Concatenating with "" turns the numeric version code into text.
        requestParams.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), AppIdHelper.getVersionCode(App.getAppContext()) + "");
        requestParams.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE);
        requestParams.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), AppIdHelper.getVersionName(App.getAppContext()));
        requestParams.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), AppIdHelper.getChannel(App.getAppContext()));
        requestParams.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), ScreenUtil.getScreenSize(ResourceUtil.getContext()));
        requestParams.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), AppIdHelper.getDeviceId());
        requestParams.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), 401);
        // Integer division by 1000 truncates the install time, as it does for the current time
        // above.
        long ts = ScreenUtil.getInstallTime() / 1000;
        requestParams.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), ts);
        // The parameter is added whether or not a session value is stored.
        String sessionValue = SharedPrefs.getString(App.getAppContext(), StringConstants.SESSION_PREF_KEY, "");
        requestParams.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), sessionValue);
        // The cast is unchecked until run time, so a stored value that is not a String throws
        // ClassCastException here and stops the request before anything is sent.
        String str2 = (String) PrefsReader.get(App.getAppContext(), StringResources.decode(new byte[]{}, new byte[]{}), "");
        if (!TextUtils.isEmpty(str2)) {
            requestParams.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), str2);
        } else {
            // The fallback is the current time in milliseconds as text, unlike the seconds value
            // sent earlier, so it changes on every call.
            requestParams.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis() + "");
        }
        String profileValue = SharedPrefs.getString(App.getInstance(), StringConstants.PROFILE_PREF_KEY, "");
        requestParams.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), profileValue);
        // The root flag is sent as the strings "1" or "0".
        requestParams.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), ScreenUtil.isRooted() ? "1" : "0");
        requestParams.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), ScreenUtil.getLanguage());
        requestParams.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), ScreenUtil.getTimeZone());
        requestParams.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), ScreenUtil.getNetworkType(App.getAppContext()));
        String deviceValue = SharedPrefs.getString(ResourceUtil.getContext(), StringConstants.DEVICE_PREF_KEY, "");
        requestParams.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), deviceValue);
        // The login state is read at the moment of the call and sent as the integers 1 or 0, not
        // as strings like the root flag.
        if (UserSession.getInstance().isLoggedIn()) {
            requestParams.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), 1);
        } else {
            requestParams.addParameter(StringResources.decode(new byte[]{}, new byte[]{}), 0);
        }
        // Returns the same object it was given, so the caller's RequestParams now holds all the
        // added parameters.
        return requestParams;
    }

    /**
     * Sends the parameters as a GET without the common parameters, with a 10-second connect
     * timeout. The URI and query string are captured before the connectivity check so that both
     * result paths can report timing.
     */
    public static void requestGet(final RequestParams requestParams, final ResultCallback resultCallback, final String tag) {
        final String logUrl = logUrl(requestParams);
        final String buildQueryString = buildQueryString(requestParams);
        final long startTime = System.currentTimeMillis();
        requestParams.setConnectTimeout(10000);
        // With no network, onFailed(-2, ...) runs synchronously on the caller's thread and nothing
        // is sent.
        if (!NetworkStatus.isNetworkAvailable()) {
            resultCallback.onFailed(-2, StringResources.getInstance().getString(334));
            return;
        }
        x.http().request(HttpMethod.GET, requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (TextUtils.isEmpty(tag)) {
                    Logger.info("[netAccess success]: " + result);
                } else {
                    Logger.info("[" + tag + "]-[netAccess success]: " + result);
                }
                long currentTimeMillis = System.currentTimeMillis();
                // Timing is reported before the callback runs, so a slow callback does not add to
                // the measured time.
                NetworkClient.logRequestTime(startTime, currentTimeMillis, logUrl, buildQueryString);
                try {
                    // Any non-empty body counts as success with code 200, without parsing. An
                    // empty or null body reports code 0 with "no_result".
                    if (TextUtils.isEmpty(result)) {
                        resultCallback.onFailed(0, "no_result");
                    } else {
                        resultCallback.onSuccess(200, result);
                    }
                } catch (Exception e) {
                    ResultCallback resultCallback2 = resultCallback;
                    if (resultCallback2 instanceof DetailedResultCallback) {
                        ((DetailedResultCallback) resultCallback2).onFailedWithBody(-1, e.toString() + "", result);
                    } else {
                        resultCallback2 .onFailed(-1, e.toString() + "");
                    }
                    // Records the URL, query, body, error and both times as strings, then passes
                    // the record to JsonParser.toJson.
                    RequestLog requestLog = new RequestLog();
                    requestLog.url = logUrl;
                    requestLog.requestParam = buildQueryString;
                    requestLog.result = result;
                    requestLog.errorMsg = e.toString();
                    requestLog.startTime = startTime + "";
                    requestLog.endTime = System.currentTimeMillis() + "";
                    JsonParser.toJson(requestLog);
                }
            }

            @Override
            public void onError(Throwable th, boolean z) {
                if (TextUtils.isEmpty(tag)) {
                    Logger.error("[netAccess faile]: " + th.toString());
                } else {
                    Logger.error("[" + tag + "]-[netAccess faile]: " + th.toString());
                }
                ResultCallback resultCallback2 = resultCallback;
                if (resultCallback2 instanceof DetailedResultCallback) {
                    ((DetailedResultCallback) resultCallback2).onFailedWithBody(-2, "net error:" + th.toString(), "exp");
                } else {
                    resultCallback2.onFailed(-2, "net error:" + th.toString());
                }
                long currentTimeMillis = System.currentTimeMillis();
                NetworkClient.logRequestTime(startTime, currentTimeMillis, logUrl, buildQueryString);
            }

            // A cancelled request ends with no ResultCallback call at all.
            @Override
            public void onCancelled(CancelledException cEx) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Logs the URI at verbose level and returns it unchanged.
     */
    private static String logUrl(RequestParams requestParams) {
        Logger.verbose("[url] == [" + requestParams.getUri() + "]");
        return requestParams.getUri();
    }

    /**
     * The common parameters are added first, so the request that is sent, the logged URL and the
     * timing query string all include them.
     */
    public static void requestPost(final RequestParams requestParams, final ResultCallback resultCallback, final String tag) {
        RequestParams addCommonParams = addCommonParams(requestParams);
        final String logUrl = logUrl(addCommonParams);
        final String buildQueryString = buildQueryString(addCommonParams);
        final long startTime = System.currentTimeMillis();
        addCommonParams.setConnectTimeout(10000);
        // As in requestGet, an offline check fails synchronously with -2, but it also logs an
        // error line first.
        if (!NetworkStatus.isNetworkAvailable()) {
            if (TextUtils.isEmpty(tag)) {
                Logger.error("[netAccess faile]:");
            } else {
                Logger.error("[" + tag + "]-" + StringResources.decode(new byte[]{}, new byte[]{}));
            }
            resultCallback.onFailed(-2, StringResources.getInstance().getString(334));
            return;
        }
        x.http().request(HttpMethod.POST, addCommonParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                long currentTimeMillis = System.currentTimeMillis();
                NetworkClient.logRequestTime(startTime, currentTimeMillis, logUrl, buildQueryString);
                try {
                    // The body is parsed only to read status and msg; the callback receives the
                    // raw string, not the parsed object.
                    BaseResponse response = JsonParser.fromJson(result, BaseResponse.class);
                    // Only status 200 counts as success. Any other status, such as 500, goes to
                    // the failure call with the server's msg.
                    if (response.status == 200) {
                        resultCallback.onSuccess(response.status, result);
                        return;
                    }
                    ResultCallback resultCallback2 = resultCallback;
                    if (resultCallback2 instanceof DetailedResultCallback) {
                        ((DetailedResultCallback) resultCallback2).onFailedWithBody(response.status, response.msg, result);
                    } else {
                        resultCallback2 .onFailed(response.status, response.msg);
                    }
                } catch (Exception e) {
                    ResultCallback resultCallback3 = resultCallback;
                    if (resultCallback3 instanceof DetailedResultCallback) {
                        ((DetailedResultCallback) resultCallback3).onFailedWithBody(-1, e.toString() + "", result);
                    } else {
                        resultCallback3.onFailed(-1, e.toString() + "");
                    }
                    RequestLog requestLog = new RequestLog();
                    requestLog.url = logUrl;
                    requestLog.requestParam = buildQueryString;
                    requestLog.result = result;
                    requestLog.errorMsg = e.toString();
                    requestLog.startTime = startTime + "";
                    requestLog.endTime = System.currentTimeMillis() + "";
                    JsonParser.toJson(requestLog);
                }
            }

            // Unlike requestGet, nothing is logged here before the callback.
            @Override
            public void onError(Throwable th, boolean z) {
                ResultCallback resultCallback2 = resultCallback;
                if (resultCallback2 instanceof DetailedResultCallback) {
                    ((DetailedResultCallback) resultCallback2).onFailedWithBody(-2, "net error:" + th.toString(), "exp");
                } else {
                    resultCallback2.onFailed(-2, "net error:" + th.toString());
                }
                long currentTimeMillis = System.currentTimeMillis();
                NetworkClient.logRequestTime(startTime, currentTimeMillis, logUrl, buildQueryString);
            }

            @Override
            public void onCancelled(CancelledException cEx) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Delegates to NetHelper.getBaseUrl.
     */
    public static String getBaseUrl() {
        return NetHelper.getBaseUrl();
    }

    /**
     * Reads NetHelper.getApiUrl, the same call that getStatBaseUrl makes.
     */
    public static String getDeviceBaseUrl() {
        return NetHelper.getApiUrl();
    }

    public static String getStatBaseUrl() {
        return NetHelper.getApiUrl();
    }

    /**
     * POST with the common parameters added.
     */
    public static void execute(RequestParams params, ResultCallback callback, String tag) {
        requestPost(params, callback, tag);
    }

    /**
     * GET with the parameters exactly as passed.
     */
    public static void executeRaw(RequestParams params, ResultCallback callback, String tag) {
        requestGet(params, callback, tag);
    }

    /**
     * Passes Logger.TAG as the tag.
     */
    public static String fetchUrl(String url) {
        return fetchUrlContent(Logger.TAG, url);
    }

    // Opens the URL and returns its content length as JSON, or "" when the request fails.
    public static String fetchUrlContent(String tag, String url) {
        // Runs synchronously on the calling thread with 5-second connect and read timeouts, so on
        // Android it must not be called from the main thread, where the platform throws
        // NetworkOnMainThreadException.
        HttpURLConnection httpURLConnection = null;
        try {
            // A malformed URL throws MalformedURLException, which lands in the catch below like
            // any I/O error and yields "".
            httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
            httpURLConnection.setRequestProperty(StringResources.decode(new byte[]{}, new byte[]{}), StringResources.decode(new byte[]{}, new byte[]{}));
            httpURLConnection.setUseCaches(false);
            // HttpURLConnection follows redirects only within the same protocol, so a redirect
            // from http to https ends on the redirect status, which gives "".
            httpURLConnection.setInstanceFollowRedirects(true);
            httpURLConnection.setReadTimeout(5000);
            httpURLConnection.setConnectTimeout(5000);
            // Any status other than 200 returns "", including other 2xx codes such as 206. The
            // body is never read, only the header.
            if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                RemoteFileInfo contentLengthBean = new RemoteFileInfo();
                contentLengthBean.contentLength = getContentLength(httpURLConnection);
                return JsonParser.toJson(contentLengthBean);
            }
            return "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            // The finally block also runs after both returns above, so the connection is released
            // on every path.
            if (httpURLConnection != null) {
                try {
                    httpURLConnection.disconnect();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    private static void logRequestTime(long startTime, long endTime, String url, String queryString) {
        // Elapsed milliseconds become seconds as a double, so 1530 ms gives 1.53. That value is
        // formatted through NumberFormatter with "" as its first argument before it goes to
        // EventReporter.
        EventReporter.reportRequestTime(url, queryString, NumberFormatter.format("", (endTime - startTime) / 1000.0d));
    }
}
