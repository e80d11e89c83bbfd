/*
 * Declares the Retrofit calls made against the report base URL. There are two GETs to an absolute
 * URL that the caller passes, one JSON POST of a parameter map, and one multipart upload of form
 * parts plus a log part.
 */
package com.cytato.weiduan.util;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.Url;

import java.util.Map;

import com.cytato.weiduan.player.LineUrls;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface ReportApi {

	@Headers({"WS_RETIP_NUM: 1", "WS_URL_TYPE: 3"})
	@GET
	Call<ResponseBody> fetchUrl(@Url String ip, @Header("WS_URL") String url);

	@GET
	Call<LineUrls> fetchStream(@Url String ip, @Query("host") String host, @Query("stream") String stream, @Query("app") String app);

	/**
	 * POST to "." resolves to the base URL itself, so the report goes straight to the
	 * ".../report/" endpoint.
	 */
	@POST(".")
	Call<ResponseBody> postReport(@Body Map params);

	@Multipart
	@POST(".")
	Call<ResponseBody> uploadReport(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part logs);

}
