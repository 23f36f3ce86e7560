/*
 * Builds requests to the app's network API. A static map of device, app and user parameters goes
 * along with the call. pushUserInfo uploads profile fields and an optional picture as a multipart
 * request. The response arrives asynchronously at the caller's listener, which is also given a
 * hook that measures how long the request took and reports that time with the request URL and
 * parameters.
 */
package com.ralririx.ralririx.data;

import android.os.Build;
import android.text.TextUtils;

import com.ralririx.ralririx.base.App;
import com.ralririx.ralririx.data.bean.PushResponse;
import com.ralririx.ralririx.data.event.ICallback2;
import com.ralririx.ralririx.module.account.session.UserSession;
import com.ralririx.ralririx.util.AppIdHelper;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.NumberFormatter;
import com.ralririx.ralririx.util.PrefsReader;
import com.ralririx.ralririx.util.ResourceUtil;
import com.ralririx.ralririx.util.ScreenUtil;
import com.ralririx.ralririx.util.ShareHelper;
import com.ralririx.ralririx.util.SharedPrefs;
import com.ralririx.ralririx.util.StringConstants;
import com.ralririx.ralririx.util.StringResources;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

public class DataSource {
    public static boolean playBackground = true;
    /**
     * 对retrofit进行封装
     */
    private static NetApi sNetApi = CleanRetrofit.getService();

    /**
     * Double-brace initialization builds an anonymous HashMap subclass and fills it once, when the
     * class initializes. Every value here is a snapshot from that moment: version, screen size,
     * network type, carrier, push id and login flag. Later changes, such as logging in, do not
     * show up unless other code writes to this public map.
     */
    public static Map<String, String> common = new HashMap<String, String>() {{
        put(StringResources.decode(new byte[]{}, new byte[]{}), StringResources.decode(new byte[]{}, new byte[]{}));
        put(StringResources.decode(new byte[]{}, new byte[]{}), AppIdHelper.getVersionCode(App.getContext()) + "");
        put(StringResources.decode(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE);
        put(StringResources.decode(new byte[]{}, new byte[]{}), AppIdHelper.getDeviceId(App.getContext()));
        put(StringResources.decode(new byte[]{}, new byte[]{}), AppIdHelper.getAppName(App.getContext()));
        put(StringResources.decode(new byte[]{}, new byte[]{}), ScreenUtil.getScreenWidth(App.getContext()) + "");
        put(StringResources.decode(new byte[]{}, new byte[]{}), ScreenUtil.getScreenHeight(ResourceUtil.getAppContext()) + "");
        put(StringResources.decode(new byte[]{}, new byte[]{}), AppIdHelper.getPlatform());
        // When the saved preference is missing or empty, the current time in milliseconds is sent
        // instead, so that value differs between launches until a real one is saved.
        String savedValue = (String) PrefsReader.get(App.getContext(), StringResources.decode(new byte[]{}, new byte[]{}), "");
        if (!TextUtils.isEmpty(savedValue)){
            put(StringResources.decode(new byte[]{}, new byte[]{}), savedValue);
        } else {
            // 未保存时以当前时间戳代替
            put(StringResources.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis() + "");
        }
        String channel = SharedPrefs.getString(App.getAppContext(), StringConstants.PREF_CHANNEL, "");
        put(StringResources.decode(new byte[]{}, new byte[]{}), channel);
        String regId = SharedPrefs.getString(App.getContext(), StringConstants.PREF_REG_ID, "");
        put(StringResources.decode(new byte[]{}, new byte[]{}), regId);
        // Booleans are sent as the strings "1" and "0".
        put(StringResources.decode(new byte[]{}, new byte[]{}), ScreenUtil.isTablet() ? "1" : "0");
        put(StringResources.decode(new byte[]{}, new byte[]{}), ScreenUtil.getNetworkType(App.getContext()) + "");
        put(StringResources.decode(new byte[]{}, new byte[]{}), ScreenUtil.getCarrier());
        put(StringResources.decode(new byte[]{}, new byte[]{}), "401");
        // Reflects the login state at class initialization, not at the time of each request.
        if (UserSession.getInstance().isLoggedIn()){
            put(StringResources.decode(new byte[]{}, new byte[]{}), "1");
        } else {
            put(StringResources.decode(new byte[]{}, new byte[]{}), "0");
        }
    }};

    /**
     * Returns false when the preference has never been written.
     */
    public static boolean isDowbload(){
        return SharedPrefs.getBoolean(App.getContext(),StringConstants.PREF_DOWNLOAD,false);
    }

    /**
     * Each text field is wrapped as a RequestBody with no media type. birthday is added only when
     * it is non-empty. choseGender is sent as its decimal string. pathPic must not be null,
     * because isEmpty is called on it directly.
     */
    public static void pushUserInfo(String fetchUserId,String userName,String gender,String topicIds,String pathPic,int choseGender,String birthday,ICallback2<PushResponse> listener) {
        // The elapsed time reported in onResponseTime counts from this moment, so it includes the
        // time spent building the parts as well as the network exchange.
        long timeStart = System.currentTimeMillis();
        final Map<String, RequestBody> params = new HashMap<>();
        params.put(StringResources.decode(new byte[]{}, new byte[]{}), RequestBody.create(null, fetchUserId));
        params.put(StringResources.decode(new byte[]{}, new byte[]{}), RequestBody.create(null, userName));
        params.put(StringResources.decode(new byte[]{}, new byte[]{}), RequestBody.create(null, gender));
        params.put(StringResources.decode(new byte[]{}, new byte[]{}), RequestBody.create(null, topicIds));
        if (!TextUtils.isEmpty(birthday)){
            params.put(StringResources.decode(new byte[]{}, new byte[]{}), RequestBody.create(null, birthday));
        }
        params.put(StringResources.decode(new byte[]{}, new byte[]{}),RequestBody.create(null, String.valueOf(choseGender)));

        // Stays null when pathPic is empty, so the call is made with no file part.
        MultipartBody.Part body = null;
        if(!pathPic.isEmpty()){
            File file = new File(pathPic);
            // The file is read from the given path, and its own name becomes the upload filename
            // in the form part.
            RequestBody requestFile =  RequestBody.create(MediaType.parse(StringResources.decode(new byte[]{}, new byte[]{})), file);
            body = MultipartBody.Part.createFormData(StringResources.decode(new byte[]{}, new byte[]{}), file.getName(), requestFile);//第一个参数是上传文件的key
        }

        final Call<PushResponse> call = sNetApi.pushUserInfo(params,body, DataSource.common);
        // Set before enqueue, so the timing hook is in place before any response can arrive.
        listener.setListener(new ICallback2.OnGetResponseTime() {
            @Override
            public void onResponseTime(long timeMills) {
                // The millisecond difference is converted to seconds before formatting. For
                // example, a start of 1,000 and a timeMills of 2,500 gives 1.5.
                String timeText = NumberFormatter.format(StringResources.decode(new byte[]{}, new byte[]{}),((double) timeMills - (double) timeStart) / 1000);
                String url = call.request().url().toString();
                String header = ShareHelper.requestParamsToString(call);
                EventReporter.reportRequestTime(url, header, timeText);
            }
        });
        // Returns at once; the listener is given the parsed PushResponse or the failure later.
        call.enqueue(listener);
    }
}
