/*
 * Builds and caches the single Retrofit NetApi used by the data layer's network calls. getService
 * lazily creates one CleanRetrofit, whose constructor prepares a Gson-converting Retrofit builder
 * and an OkHttp client. getApi then binds these to the base URL from NetHelper and creates the
 * NetApi proxy. Every request made through that proxy passes the logging interceptor, which times
 * the exchange and logs a copy of the body.
 */
package com.ralririx.ralririx.data;

import androidx.annotation.NonNull;

import com.ralririx.ralririx.core.tools.LogUtil;
import com.ralririx.ralririx.api.NetHelper;
import com.ralririx.ralririx.util.StringDecoder;

import java.io.IOException;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CleanRetrofit {

    /**
     * Process-wide NetApi, volatile so the double-checked null test in getService never sees a
     * partly built proxy.
     */
    private static volatile NetApi sNetApi;

    private NetApi netApi;
    private Retrofit.Builder retrofitBuilder;
    private OkHttpClient commonHttpClient;

    CleanRetrofit() {
        retrofitBuilder = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create());

        commonHttpClient = getHttpClient();
    }

    private OkHttpClient getHttpClient() {
        // Connect, read and write each give up after 30 seconds, Proxy.NO_PROXY makes requests
        // skip any system proxy setting, and the pool keeps up to 5 idle connections for 60
        // seconds.
        return new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .proxy(Proxy.NO_PROXY)
                .addInterceptor(new Interceptor() {
                    @NonNull
                    @Override
                    public Response intercept(@NonNull Chain chain) throws IOException {
                        Request request = chain.request();
                        long t1 = System.nanoTime();
                        Response response = chain.proceed(request);
                        // Example: t1 = 1,000,000,000 and t2 = 1,250,000,000 nanoseconds give (t2
                        // - t1) / 1E6 = 250.0 in the log.
                        long t2 = System.nanoTime();
                        // peekBody copies at most 1 MiB without consuming the real body, so
                        // Retrofit can still read the full response after it has been logged.
                        ResponseBody peekBody = response.peekBody(1024 * 1024);
                        // logs the response together with its duration in milliseconds
                        LogUtil.log(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), response.request().url(),
                                peekBody.string(), (t2 - t1) / 1E6, response.headers()));
                        return response;
                    }
                })
                .connectionPool(new ConnectionPool(5, 60, TimeUnit.SECONDS))
                .build();
    }

    /**
     * The lock is on NetApi.class rather than this class. The base URL is read only once, when the
     * proxy is first built, so later changes to NetHelper.getBaseUrl do not reach the cached
     * service.
     */
    public static NetApi getService() {
        if (sNetApi == null) {
            synchronized (NetApi.class) {
                if (sNetApi == null)
                    sNetApi = new CleanRetrofit().getApi();
            }
        }
        return sNetApi;
    }


    NetApi getApi() {
        // Caches per instance, and getService creates a CleanRetrofit only while sNetApi is still
        // null, so in normal use the proxy is built once per process.
        if (netApi == null) {
            netApi = retrofitBuilder
                    .baseUrl(NetHelper.getBaseUrl())
                    .client(commonHttpClient)
                    .build()
                    .create(NetApi.class);
        }
        return netApi;
    }
}
