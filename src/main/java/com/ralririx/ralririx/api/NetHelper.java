/*
 * Sends the app's HTTP traffic through xUtils: it handles file downloads, and GET and POST
 * requests whose outcomes are mapped onto ApiCallback codes. It also has a plain HttpURLConnection
 * probe that reports a remote file's size as JSON. POST requests first get the shared device and
 * session fields from getCommonParams, and then are logged, timed and sent with a 10-second
 * connect timeout; GET requests carry only the caller's parameters. Both request paths check
 * connectivity first, report elapsed time through reportTiming, and send failures in their success
 * branch to JsonParser.reportError. Server addresses come from preferences, falling back to
 * ServerUrls defaults.
 */
package com.ralririx.ralririx.api;

import android.os.Build;
import android.text.TextUtils;

import com.ralririx.ralririx.base.App;
import com.ralririx.ralririx.core.manager.config.AppConfig;
import com.ralririx.ralririx.core.json.JsonParser;
import com.ralririx.ralririx.core.tools.LogUtil;
import com.ralririx.ralririx.util.NetworkStatus;
import com.ralririx.ralririx.data.bean.BaseResponse;
import com.ralririx.ralririx.data.bean.RemoteFileInfo;
import com.ralririx.ralririx.data.bean.RequestLog;
import com.ralririx.ralririx.network.DetailedResultCallback;
import com.ralririx.ralririx.network.DownloadCallback;
import com.ralririx.ralririx.util.AppContext;
import com.ralririx.ralririx.util.AppUtils;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.PrefKeys;
import com.ralririx.ralririx.util.PreferenceUtils;
import com.ralririx.ralririx.util.ScreenUtil2;
import com.ralririx.ralririx.util.SharedPrefs;
import com.ralririx.ralririx.util.StringDecoder;
import com.ralririx.ralririx.util.StringFormatUtil;
import com.libsign.libsign.SU;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class NetHelper {

    public static String sdkVersion = "7";

    /**
     * Sets the destination on the caller's params before handing them to xUtils, so that
     * RequestParams object is changed. Only success and error reach DownloadCallback.
     * Cancellation, start, waiting and progress events are dropped, so a cancelled download
     * reports neither outcome.
     */
    public static void downloadFile(RequestParams params, String savePath, final DownloadCallback callback) {
        params.setSaveFilePath(savePath);

        x.http().get(params, new Callback.ProgressCallback<File>() {

            @Override
            public void onSuccess(File file) {
                callback.onSuccess(file);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // The failure is passed on as the throwable's toString text, not as the throwable
                // itself.
                callback.onFailed(throwable.toString());
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long l, long l1, boolean b) {

            }
        });
    }

    /**
     * Returns the base URL saved under PrefKeys.BASE_URL, or ServerUrls.DEFAULT_BASE_URL when none
     * is saved; getDefaultUrl below returns the default and ignores the preference.
     */
    public static String getBaseUrl() {
        return PreferenceUtils.getString2(App.getInstance(), PrefKeys.BASE_URL, ServerUrls.DEFAULT_BASE_URL);
    }

    public static String getDefaultUrl() {
        return ServerUrls.DEFAULT_BASE_URL;
    }

    /**
     * Gives -1 when there is no connection, when the header is absent or empty, or when its text
     * is not a whole number. For example, "2048" gives 2048, while "2k" prints a
     * NumberFormatException and gives -1. The header name is produced by StringDecoder.
     */
    private static long getContentLength(HttpURLConnection connection) {
        long contentLength = -1L;
        if (connection == null) {
            return -1L;
        } else {
            String contentLengthString = connection.getHeaderField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (contentLengthString != null && !TextUtils.isEmpty(contentLengthString)) {
                try {
                    contentLength = Long.parseLong(contentLengthString);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                return contentLength;
            } else {
                return contentLength;
            }
        }
    }


    /**
     * Joins the string parameters as key=value pairs separated by '&' with no leading '&', so
     * [a=1, b=2] gives "a=1&b=2" and an empty list gives "". Each pair is also written to the
     * debug log. The result feeds only timing and error reports; it is not what gets sent.
     */
    private static String buildQueryString(RequestParams params) {
        StringBuffer queryParams= new StringBuffer();
        List<KeyValue> stringParams = params.getStringParams();
        KeyValue stringParam;
        for (int i = 0; i < stringParams.size(); i++) {
            stringParam = stringParams.get(i);
            if (i != 0) {
                queryParams.append("&");
            }
            queryParams.append(stringParam.key + "=" + stringParam.getValueStr());
            LogUtil.debug("[" + stringParam.key + "] == [" + stringParam.getValueStr() + "]");
        }

        return queryParams.toString();
    }

    /**
     * Builds a fresh map on every call, so the time-based values reflect the moment of each
     * request. Each key name comes from StringDecoder. Because this is a HashMap, a key equal to
     * an earlier one replaces its value, and iteration order is not defined. Values cover the
     * device, app version, channel, screen metrics, stored host, request version, country and
     * login state.
     */
    public static Map<String, String> getCommonParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        params.put(key, SU.ig());
        key = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Client time in whole seconds by integer division; for example, 12345678 ms becomes
        // "12345".
        params.put(key, (System.currentTimeMillis() / 1000) + "");
        key = StringDecoder.decode(new byte[]{}, new byte[]{});
        params.put(key, StringDecoder.decode(new byte[]{}, new byte[]{}));
        key = StringDecoder.decode(new byte[]{}, new byte[]{});
        params.put(key, AppUtils.getVersionCode(App.getContext()) + "");
        key = StringDecoder.decode(new byte[]{}, new byte[]{});
        params.put(key, Build.VERSION.RELEASE);
        key = StringDecoder.decode(new byte[]{}, new byte[]{});
        params.put(key, AppUtils.getVersionName(App.getContext()));
        key = StringDecoder.decode(new byte[]{}, new byte[]{});
        params.put(key, AppUtils.getChannel(App.getContext()));
        key = StringDecoder.decode(new byte[]{}, new byte[]{});
        params.put(key, ScreenUtil2.getScreenSize(AppContext.getContext()));
        key = StringDecoder.decode(new byte[]{}, new byte[]{});
        params.put(key, AppUtils.getDeviceModel());
        key = StringDecoder.decode(new byte[]{}, new byte[]{});
        params.put(key, "401");
        // Server time is also divided by 1000, so it is sent in seconds like the client time
        // above.
        long serverTime = ScreenUtil2.getServerTime() / 1000;
        key = StringDecoder.decode(new byte[]{}, new byte[]{});
        params.put(key, serverTime + "");
        String host = PreferenceUtils.getString2(App.getContext(), PrefKeys.HOST, "");
        key = StringDecoder.decode(new byte[]{}, new byte[]{});
        params.put(key, host);
        // When no value is stored, the fallback is the current time in milliseconds, unlike the
        // second-based timestamps above.
        String hookId = (String) SharedPrefs.get(App.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        if (!TextUtils.isEmpty(hookId)) {
            key = StringDecoder.decode(new byte[]{}, new byte[]{});
            params.put(key, hookId);
        } else {
            key = StringDecoder.decode(new byte[]{}, new byte[]{});
            params.put(key, System.currentTimeMillis() + "");
        }

        String reqVersion = PreferenceUtils.getString2(App.getInstance(), PrefKeys.REQ_VERSION, "");
        key = StringDecoder.decode(new byte[]{}, new byte[]{});
        params.put(key, reqVersion);

        key = StringDecoder.decode(new byte[]{}, new byte[]{});
        params.put(key, ScreenUtil2.isTablet() ? "1" : "0");
        key = StringDecoder.decode(new byte[]{}, new byte[]{});
        params.put(key, ScreenUtil2.getScreenWidth(App.getContext()) + "");
        key = StringDecoder.decode(new byte[]{}, new byte[]{});
        params.put(key, ScreenUtil2.getScreenHeight(App.getContext()) + "");
        key = StringDecoder.decode(new byte[]{}, new byte[]{});
        params.put(key, ScreenUtil2.getScreenDensity(App.getContext()));

        String country = PreferenceUtils.getString2(AppContext.getContext(), PrefKeys.COUNTRY, "");
        key = StringDecoder.decode(new byte[]{}, new byte[]{});
        params.put(key, country);

        // The login flag is read from AppConfig at call time and sent as "1" or "0".
        if (AppConfig.getInstance().isLoggedIn()) {
            key = StringDecoder.decode(new byte[]{}, new byte[]{});
            params.put(key, "1");
        } else {
            key = StringDecoder.decode(new byte[]{}, new byte[]{});
            params.put(key, "0");
        }

        return params;
    }

    /**
     * Same pattern as getBaseUrl: the stored API_URL, or ServerUrls.DEFAULT_API_URL when none is
     * stored.
     */
    public static String getApiUrl() {
        return PreferenceUtils.getString2(App.getInstance(), PrefKeys.API_URL, ServerUrls.DEFAULT_API_URL);
    }

    /**
     * Adds each common field to the given params and returns that same object, so callers can
     * chain the call or ignore its result.
     */
    public static RequestParams addCommonParams(RequestParams params) {
        for (Map.Entry<String, String> entry : getCommonParams().entrySet()) {
            params.addParameter(entry.getKey(), entry.getValue());
        }

        return params;
    }

    /**
     * Unlike requestPost, does not add the common fields, so only the caller's parameters are
     * sent. Codes passed to the callback are -2 for no connectivity or a transport failure, 0 for
     * an empty body, and -1 when the success branch throws. A non-empty body is passed on with 200
     * without inspecting its content.
     */
    public static void requestGet(RequestParams params, final ApiCallback callback, final String tag) {
        final String url = logAndGetUri(params);
        final String requestParam = buildQueryString(params);
        final long startTime = System.currentTimeMillis();
        // The timeout is set before the connectivity check. When offline, no request is made and
        // the callback runs synchronously on the calling thread.
        params.setConnectTimeout(10000);
        if (!NetworkStatus.isConnected()) {
            // The offline message is looked up from StringDecoder's shared instance and delivered
            // with code -2.
            String error = StringDecoder.getInstance().getString(334);
            callback.onFailed(-2, error);
        } else {
            x.http().request(HttpMethod.GET, params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (TextUtils.isEmpty(tag)) {
                        LogUtil.info("[netAccess success]: " + result);
                    } else {
                        LogUtil.info("[" + tag + "]-" + "[netAccess success]: " + result);
                    }

                    final long endTime = System.currentTimeMillis();
                    // Elapsed time is reported before the callback runs, so callback work is not
                    // counted.
                    NetHelper.reportTiming(startTime, endTime, url, requestParam);
                    RequestLog requestLog;
                    // Nothing in this try parses data, so the catch is reached only when the
                    // callback itself throws. In that case the callback also receives a -1
                    // failure, and the body and both timestamps go to JsonParser.reportError.
                    try {
                        if (TextUtils.isEmpty(result)) {
                            callback.onFailed(0, "no_result");
                        } else {
                            callback.onSuccess(200, result);
                        }
                    } catch (Exception e) {
                        if (callback instanceof DetailedResultCallback) {
                            ((DetailedResultCallback) callback).onFailedWithBody(-1, "json fail：" + e.toString(), result);
                        } else {
                            callback.onFailed(-1, "json fail：" + e.toString());
                        }

                        requestLog = new RequestLog();
                        requestLog.url = url;
                        requestLog.requestParam = requestParam;
                        requestLog.result = result;
                        requestLog.errorMsg = e.toString();
                        requestLog.startTime = startTime + "";
                        requestLog.endTime = System.currentTimeMillis() + "";
                        JsonParser.reportError(requestLog);
                    }

                }


                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (TextUtils.isEmpty(tag)) {
                        LogUtil.error("[netAccess faile]: " + ex.toString());
                    } else {
                        LogUtil.error("[" + tag + "]-" + "[netAccess faile]: " + ex.toString());
                    }

                    // A DetailedResultCallback receives the literal "exp" as the body, since a
                    // transport error has none.
                    if (callback instanceof DetailedResultCallback) {
                        ((DetailedResultCallback) callback).onFailedWithBody(-2, "net error:" + ex.toString(), "exp");
                    } else {
                        callback.onFailed(-2, "net error:" + ex.toString());
                    }

                    // Here timing is reported after the callback returns, so it includes the
                    // callback's run time.
                    final long endTime = System.currentTimeMillis();
                    NetHelper.reportTiming(startTime, endTime, url, requestParam);
                }

                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onFinished() {
                }
            });
        }
    }

    private static String logAndGetUri(RequestParams params) {
        LogUtil.debug("[url] == [" + params.getUri() + "]");
        return params.getUri();
    }

    /**
     * Adds the common fields first, so the logged URL, the report query string and the sent
     * request all include them. The callback gets -2 when offline or on a transport error, -1 when
     * parsing or a callback throws, and otherwise the status field from the JSON body.
     */
    public static void requestPost(RequestParams params, final ApiCallback callback, final String tag) {
        params = addCommonParams(params);
        final String url = logAndGetUri(params);
        final String requestParam = buildQueryString(params);
        final long startTime = System.currentTimeMillis();
        params.setConnectTimeout(10000);
        if (!NetworkStatus.isConnected()) {
            if (TextUtils.isEmpty(tag)) {
                LogUtil.error("[netAccess faile]:");
            } else {
                // With a tag, the offline log line uses a decoded suffix instead of the plain text
                // logged without a tag.
                LogUtil.error("[" + tag + "]-" + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            String error = StringDecoder.getInstance().getString(334);
            callback.onFailed(-2, error);
        } else {
            x.http().request(HttpMethod.POST, params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    final long endTime = System.currentTimeMillis();
                    NetHelper.reportTiming(startTime, endTime, url, requestParam);
                    RequestLog requestLog;
                    try {
                        // Success is decided by the body's status field, not by the HTTP code. For
                        // example, {"status":200} goes to onSuccess, while
                        // {"status":500,"msg":"x"} goes to the failure path with 500 and "x". A
                        // body that fails to parse, or a null parse result, throws here and lands
                        // in the -1 branch.
                        BaseResponse response = JsonParser.fromJson(result, BaseResponse.class);
                        int errCode = response.status;
                        if (errCode == 200) {
                            callback.onSuccess(errCode, result);
                        } else if (callback instanceof DetailedResultCallback) {
                            ((DetailedResultCallback) callback).onFailedWithBody(errCode, response.msg, result);
                        } else {
                            callback.onFailed(errCode, response.msg);
                        }
                    } catch (Exception e) {
                        // Exceptions thrown by onSuccess or by the failure callbacks above are
                        // caught here too, so that callback can then also receive a -1 failure.
                        if (callback instanceof DetailedResultCallback) {
                            ((DetailedResultCallback) callback).onFailedWithBody(-1, "json fail：" + e.toString(), result);
                        } else {
                            callback.onFailed(-1, "json fail：" + e.toString());
                        }

                        requestLog = new RequestLog();
                        requestLog.url = url;
                        requestLog.requestParam = requestParam;
                        requestLog.result = result;
                        requestLog.errorMsg = e.toString();
                        requestLog.startTime = startTime + "";
                        requestLog.endTime = System.currentTimeMillis() + "";
                        JsonParser.reportError(requestLog);
                    }

                }


                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Transport failures always map to -2 with the exception text appended.
                    String errorString = "net error:" + ex.toString();
                    if (callback instanceof DetailedResultCallback) {
                        ((DetailedResultCallback) callback).onFailedWithBody(-2, errorString, "exp");
                    } else {
                        callback.onFailed(-2, errorString);
                    }

                    final long endTime = System.currentTimeMillis();
                    NetHelper.reportTiming(startTime, endTime, url, requestParam);
                }

                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onFinished() {
                }
            });
        }
    }

    /**
     * Probes a URL using LogUtil.TAG as the tag.
     */
    public static String fetchWithTag(String url) {
        return fetchUrl(LogUtil.TAG, url);
    }

    // Returns the remote content length as JSON, or "" when the request fails.
    public static String fetchUrl(String tag, String urlString) {
        // Only the 200 branch fills content, so every other path returns "".
        String content = "";
        HttpURLConnection connection = null;

        String result;
        try {
            // Caching is off, redirects are followed, and read and connect timeouts are 5 seconds
            // each. One request property is set from StringDecoder values.
            connection = (HttpURLConnection) (new URL(urlString)).openConnection();
            connection.setRequestProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            connection.setUseCaches(false);
            connection.setInstanceFollowRedirects(true);
            connection.setReadTimeout(5000);
            connection.setConnectTimeout(5000);
            // Any other status, for example 404, falls through and the method returns "".
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                RemoteFileInfo remoteFileInfo = new RemoteFileInfo();
                remoteFileInfo.contentLength = getContentLength(connection);
                content = JsonParser.toJson(remoteFileInfo);
                return content;
            }

            result = "";
        } catch (Exception e) {
            e.printStackTrace();
            result = content;
            return result;
        } finally {
            // The finally block runs on every path, including the early returns, so an opened
            // connection is disconnected; any error from disconnect is only printed.
            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        return result;
    }

    /**
     * Converts the interval to seconds before reporting. For example, start 1000 and end 2500 give
     * 1500 ms, which becomes 1.5; that value is formatted by StringFormatUtil and passed to
     * EventReporter with the URL and query string.
     */
    private static void reportTiming(long startTime, long endTime, String url, String requestParam) {
        double spent = endTime - startTime;
        Double.isNaN(spent);
        String result = StringFormatUtil.format("", spent / 1000.0D);
        EventReporter.noopTripleSignal(url, requestParam, result);
    }
}
