/*
 * Declares the Retrofit endpoints the data layer calls; CleanRetrofit turns this interface into a
 * proxy bound to NetHelper's base URL. Each multipart POST sends every map entry as its own part,
 * and each method returns a Call that callers enqueue.
 */
package com.ralririx.ralririx.data;

import com.ralririx.ralririx.data.bean.DetailBean;
import com.ralririx.ralririx.data.bean.GossipData;
import com.ralririx.ralririx.data.bean.MLinkResponse;
import com.ralririx.ralririx.data.bean.MovieDetailResponse;
import com.ralririx.ralririx.data.bean.PushResponse;
import com.ralririx.ralririx.data.bean.TtLinkResponse;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface NetApi {


    /**
     * pic may be null; Retrofit then omits that part and sends only the map's entries.
     */
    @Multipart
    @POST("/116/")
    Call<PushResponse> pushUserInfo(@PartMap Map<String, RequestBody> partMap, @Part MultipartBody.Part pic);

    /**
     * Same path as the overload above, with the extra common values sent as URL query parameters
     * instead of parts.
     */
    @Multipart
    @POST("/116/")
    Call<PushResponse> pushUserInfo(@PartMap Map<String, RequestBody> partMap, @Part MultipartBody.Part pic, @QueryMap Map<String, String> common);


    @Multipart
    @POST("/317/")
    Call<MLinkResponse> getMLink(@PartMap Map<String, RequestBody> paramsMap);


    @Multipart
    @POST("/151/")
    Call<TtLinkResponse> getTTLink(@PartMap Map<String, RequestBody> paramsMap);


    @Multipart
    @POST("/202/")
    Call<DetailBean> getTTdetail(@PartMap Map<String, RequestBody> paramsMap);

    @Multipart
    @POST("/144/")
    Call<MovieDetailResponse> getMdetail(@PartMap Map<String, RequestBody> paramsMap);


    /**
     * An absolute URL here overrides the base URL, and command is appended as one more query
     * parameter.
     */
    @GET("http://sugg.search.yahoo.net/sg/?output=json&nresults=10")
    Call<GossipData> getThinkWords(@Query("command") String command);

}
