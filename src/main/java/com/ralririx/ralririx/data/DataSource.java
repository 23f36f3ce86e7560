package com.ralririx.ralririx.data;

import android.os.Build;
import android.text.TextUtils;

import com.ralririx.ralririx.base.App;
import com.ralririx.ralririx.data.bean.PushResponse;
import com.ralririx.ralririx.data.event.ICallback2;
import com.ralririx.ralririx.core.user.UserManager;
import com.ralririx.ralririx.util.AppUtils;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.StringFormatUtil;
import com.ralririx.ralririx.util.AppContext;
import com.ralririx.ralririx.util.ScreenUtil;
import com.ralririx.ralririx.util.ShareHelper;
import com.ralririx.ralririx.util.PreferenceUtils;
import com.ralririx.ralririx.util.StringConstants;
import com.ralririx.ralririx.util.StringDecoder;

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

    public static Map<String, String> common = new HashMap<String, String>() {{
        put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils.getVersionCode(App.getContext()) + "");
        put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE);
        put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils.getDeviceId(App.getContext()));
        put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils.getAppName(App.getContext()));
        put(StringDecoder.decode(new byte[]{}, new byte[]{}), ScreenUtil.getScreenWidth(App.getContext()) + "");
        put(StringDecoder.decode(new byte[]{}, new byte[]{}), ScreenUtil.getScreenHeight(AppContext.getAppContext()) + "");
        put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils.getPlatform());
        String savedValue = (String) PreferenceUtils.get(App.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        if (!TextUtils.isEmpty(savedValue)){
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), savedValue);
        } else {
            // 未保存时以当前时间戳代替
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis() + "");
        }
        String channel = PreferenceUtils.getString(App.getAppContext(), StringConstants.PREF_CHANNEL, "");
        put(StringDecoder.decode(new byte[]{}, new byte[]{}), channel);
        String regId = PreferenceUtils.getString(App.getContext(), StringConstants.PREF_REG_ID, "");
        put(StringDecoder.decode(new byte[]{}, new byte[]{}), regId);
        put(StringDecoder.decode(new byte[]{}, new byte[]{}), ScreenUtil.isTablet() ? "1" : "0");
        put(StringDecoder.decode(new byte[]{}, new byte[]{}), ScreenUtil.getNetworkType(App.getContext()) + "");
        put(StringDecoder.decode(new byte[]{}, new byte[]{}), ScreenUtil.getCarrier());
        put(StringDecoder.decode(new byte[]{}, new byte[]{}), "401");
        if (UserManager.getInstance().isLoggedIn()){
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), "1");
        } else {
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), "0");
        }
    }};

    public static boolean isDowbload(){
        return PreferenceUtils.getBoolean(App.getContext(),StringConstants.PREF_DOWNLOAD,false);
    }

    public static void pushUserInfo(String fetchUserId,String userName,String gender,String topicIds,String pathPic,int choseGender,String birthday,ICallback2<PushResponse> listener) {
        long timeStart = System.currentTimeMillis();
        final Map<String, RequestBody> params = new HashMap<>();
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestBody.create(null, fetchUserId));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestBody.create(null, userName));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestBody.create(null, gender));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestBody.create(null, topicIds));
        if (!TextUtils.isEmpty(birthday)){
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestBody.create(null, birthday));
        }
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),RequestBody.create(null, String.valueOf(choseGender)));

        MultipartBody.Part body = null;
        if(!pathPic.isEmpty()){
            File file = new File(pathPic);
            RequestBody requestFile =  RequestBody.create(MediaType.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), file);
            body = MultipartBody.Part.createFormData(StringDecoder.decode(new byte[]{}, new byte[]{}), file.getName(), requestFile);//第一个参数是上传文件的key
        }

        final Call<PushResponse> call = sNetApi.pushUserInfo(params,body, DataSource.common);
        listener.setListener(new ICallback2.OnGetResponseTime() {
            @Override
            public void onResponseTime(long timeMills) {
                String timeText = StringFormatUtil.format(StringDecoder.decode(new byte[]{}, new byte[]{}),((double) timeMills - (double) timeStart) / 1000);
                String url = call.request().url().toString();
                String header = ShareHelper.requestParamsToString(call);
                EventReporter.reportRequestTime(url, header, timeText);
            }
        });
        call.enqueue(listener);
    }
}
