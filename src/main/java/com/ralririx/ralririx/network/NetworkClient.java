package com.ralririx.ralririx.network;

import android.os.Build;
import android.text.TextUtils;

import com.ralririx.ralririx.api.NetHelper;
import com.ralririx.ralririx.base.App;
import com.ralririx.ralririx.core.user.UserManager;
import com.ralririx.ralririx.core.json.JsonParser;
import com.ralririx.ralririx.core.tools.LogUtil;
import com.ralririx.ralririx.util.NetworkStatus;
import com.ralririx.ralririx.data.bean.RemoteFileInfo;
import com.ralririx.ralririx.data.bean.RequestLog;
import com.ralririx.ralririx.data.bean.BaseResponse;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.StringFormatUtil;
import com.ralririx.ralririx.util.AppContext;
import com.ralririx.ralririx.util.ScreenUtil;
import com.ralririx.ralririx.util.PreferenceUtils;
import com.ralririx.ralririx.util.StringConstants;
import com.ralririx.ralririx.util.StringDecoder;
import com.ralririx.ralririx.util.AppUtils;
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
    public static String API_VERSION = "7";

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

    public static String getCachedToken() {
        return PreferenceUtils.getString(App.getInstance(), StringConstants.CACHED_TOKEN_KEY, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static String getApiHost() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    private static long getContentLength(HttpURLConnection connection) {
        if (connection == null) {
            return -1L;
        }
        long contentLength = -1L;
        String str = connection.getHeaderField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (str != null && !TextUtils.isEmpty(str)) {
            try {
                contentLength = Long.parseLong(str);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return contentLength;
    }

    private static String buildQueryString(RequestParams params) {
        StringBuffer stringBuffer = new StringBuffer();
        List<KeyValue> stringParams = params.getStringParams();
        for (int i = 0; i < stringParams.size(); i++) {
            KeyValue keyValue = stringParams.get(i);

            if (i != 0) {
                stringBuffer.append("&");
            }
            stringBuffer.append(keyValue.key + "=" + keyValue.getValueStr());
            LogUtil.verbose("[" + keyValue.key + "] == [" + keyValue.getValueStr() + "]");
        }
        return stringBuffer.toString();
    }

    public static String getCachedUserId() {
        return PreferenceUtils.getString(App.getInstance(), StringConstants.CACHED_USER_ID_KEY, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // Appends the common device and session parameters sent with every POST request.
    private static RequestParams addCommonParams(RequestParams requestParams) {
        requestParams.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), SU.ig());
        requestParams.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis() / 1000);
        requestParams.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        requestParams.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils.getVersionCode(App.getAppContext()) + "");
        requestParams.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE);
        requestParams.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils.getVersionName(App.getAppContext()));
        requestParams.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils.getChannel(App.getAppContext()));
        requestParams.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), ScreenUtil.getScreenSize(AppContext.getContext()));
        requestParams.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils.getDeviceId());
        requestParams.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), 401);
        long ts = ScreenUtil.getInstallTime() / 1000;
        requestParams.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), ts);
        String str = PreferenceUtils.getString(App.getAppContext(), StringConstants.SESSION_PREF_KEY, "");
        requestParams.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
        String str2 = (String) PreferenceUtils.get(App.getAppContext(), StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        if (!TextUtils.isEmpty(str2)) {
            requestParams.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), str2);
        } else {
            requestParams.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis() + "");
        }
        String profileValue = PreferenceUtils.getString(App.getInstance(), StringConstants.PROFILE_PREF_KEY, "");
        requestParams.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), profileValue);
        requestParams.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), ScreenUtil.isRooted() ? "1" : "0");
        requestParams.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), ScreenUtil.getLanguage());
        requestParams.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), ScreenUtil.getTimeZone());
        requestParams.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), ScreenUtil.getNetworkType(App.getAppContext()));
        String f = PreferenceUtils.getString(AppContext.getContext(), StringConstants.DEVICE_PREF_KEY, "");
        requestParams.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), f);
        if (UserManager.getInstance().isLoggedIn()) {
            requestParams.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        } else {
            requestParams.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        }
        return requestParams;
    }

    public static void requestGet(final RequestParams requestParams, final ResultCallback resultCallback, final String str) {
        final String logUrl = logUrl(requestParams);
        final String buildQueryString = buildQueryString(requestParams);
        final long startTime = System.currentTimeMillis();
        requestParams.setConnectTimeout(10000);
        if (!NetworkStatus.isNetworkAvailable()) {
            resultCallback.onFailed(-2, StringDecoder.getInstance().getString(334));
            return;
        }
        x.http().request(HttpMethod.GET, requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String str2) {
                if (TextUtils.isEmpty(str)) {
                    LogUtil.info("[netAccess success]: " + str2);
                } else {
                    LogUtil.info("[" + str + "]-[netAccess success]: " + str2);
                }
                long currentTimeMillis = System.currentTimeMillis();
                NetworkClient.logRequestTime(startTime, currentTimeMillis, logUrl, buildQueryString);
                try {
                    if (TextUtils.isEmpty(str2)) {
                        resultCallback.onFailed(0, "no_result");
                    } else {
                        resultCallback.onSuccess(200, str2);
                    }
                } catch (Exception e) {
                    ResultCallback resultCallback2 = resultCallback;
                    if (resultCallback2 instanceof DetailedResultCallback) {
                        ((DetailedResultCallback) resultCallback2).onFailedWithBody(-1, e.toString() + "", str2);
                    } else {
                        resultCallback2 .onFailed(-1, e.toString() + "");
                    }
                    RequestLog requestLog = new RequestLog();
                    requestLog.url = logUrl;
                    requestLog.requestParam = buildQueryString;
                    requestLog.result = str2;
                    requestLog.errorMsg = e.toString();
                    requestLog.startTime = startTime + "";
                    requestLog.endTime = System.currentTimeMillis() + "";
                    JsonParser.toJson(requestLog);
                }
            }

            @Override
            public void onError(Throwable th, boolean z) {
                if (TextUtils.isEmpty(str)) {
                    LogUtil.error("[netAccess faile]: " + th.toString());
                } else {
                    LogUtil.error("[" + str + "]-[netAccess faile]: " + th.toString());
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

            @Override
            public void onCancelled(CancelledException cEx) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private static String logUrl(RequestParams requestParams) {
        LogUtil.verbose("[url] == [" + requestParams.getUri() + "]");
        return requestParams.getUri();
    }

    public static void requestPost(final RequestParams requestParams, final ResultCallback resultCallback, final String str) {
        RequestParams addCommonParams = addCommonParams(requestParams);
        final String logUrl = logUrl(addCommonParams);
        final String buildQueryString = buildQueryString(addCommonParams);
        final long startTime = System.currentTimeMillis();
        addCommonParams.setConnectTimeout(10000);
        if (!NetworkStatus.isNetworkAvailable()) {
            if (TextUtils.isEmpty(str)) {
                LogUtil.error("[netAccess faile]:");
            } else {
                LogUtil.error("[" + str + "]-" + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            resultCallback.onFailed(-2, StringDecoder.getInstance().getString(334));
            return;
        }
        x.http().request(HttpMethod.POST, addCommonParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String str2) {
                long currentTimeMillis = System.currentTimeMillis();
                NetworkClient.logRequestTime(startTime, currentTimeMillis, logUrl, buildQueryString);
                try {
                    BaseResponse response = JsonParser.fromJson(str2, BaseResponse.class);
                    if (response.status == 200) {
                        resultCallback.onSuccess(response.status, str2);
                        return;
                    }
                    ResultCallback resultCallback2 = resultCallback;
                    if (resultCallback2 instanceof DetailedResultCallback) {
                        ((DetailedResultCallback) resultCallback2).onFailedWithBody(response.status, response.msg, str2);
                    } else {
                        resultCallback2 .onFailed(response.status, response.msg);
                    }
                } catch (Exception e) {
                    ResultCallback resultCallback3 = resultCallback;
                    if (resultCallback3 instanceof DetailedResultCallback) {
                        ((DetailedResultCallback) resultCallback3).onFailedWithBody(-1, e.toString() + "", str2);
                    } else {
                        resultCallback3.onFailed(-1, e.toString() + "");
                    }
                    RequestLog requestLog = new RequestLog();
                    requestLog.url = logUrl;
                    requestLog.requestParam = buildQueryString;
                    requestLog.result = str2;
                    requestLog.errorMsg = e.toString();
                    requestLog.startTime = startTime + "";
                    requestLog.endTime = System.currentTimeMillis() + "";
                    JsonParser.toJson(requestLog);
                }
            }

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

    public static String getBaseUrl() {
        return NetHelper.getBaseUrl();
    }

    public static String getDeviceBaseUrl() {
        return NetHelper.getApiUrl();
    }

    public static String getStatBaseUrl() {
        return NetHelper.getApiUrl();
    }

    public static void execute(RequestParams params, ResultCallback callback, String tag) {
        requestPost(params, callback, tag);
    }

    public static void executeRaw(RequestParams params, ResultCallback callback, String tag) {
        requestGet(params, callback, tag);
    }

    public static String fetchUrl(String str) {
        return fetchUrlContent(LogUtil.TAG, str);
    }

    // Opens the URL and returns its content length as JSON, or "" when the request fails.
    public static String fetchUrlContent(String str, String str2) {
        HttpURLConnection httpURLConnection = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL(str2).openConnection();
            httpURLConnection.setRequestProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setInstanceFollowRedirects(true);
            httpURLConnection.setReadTimeout(5000);
            httpURLConnection.setConnectTimeout(5000);
            if (httpURLConnection.getResponseCode() == 200) {
                RemoteFileInfo contentLengthBean = new RemoteFileInfo();
                contentLengthBean.contentLength = getContentLength(httpURLConnection);
                return JsonParser.toJson(contentLengthBean);
            }
            return "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (httpURLConnection != null) {
                try {
                    httpURLConnection.disconnect();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    private static void logRequestTime(long j, long j2, String str, String str2) {
        EventReporter.reportRequestTime(str, str2, StringFormatUtil.format("", (j2 - j) / 1000.0d));
    }
}
