package com.cytato.weiduan.util;

import a.b.o;
import a.b.q;
import a.b.r;
import a.b.t;
import a.b.x;
import a.b_2;

import java.util.Map;

import com.cytato.weiduan.player.LineUrls;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface ReportApi {

	@a.b.k(a = {"WS_RETIP_NUM: 1", "WS_URL_TYPE: 3"})
	@a.b.f
	b_2<ResponseBody> fetchUrl(@x String ip, @a.b.i(a = "WS_URL") String url);

	@a.b.f
	b_2<LineUrls> fetchStream(@x String ip, @t(a = "host") String host, @t(a = "stream") String stream, @t(a = "app") String app);

	@o(a = ".")
	b_2<ResponseBody> postReport(@a.b.a_2 Map params);

	@a.b.l
	@o(a = ".")
	b_2<ResponseBody> uploadReport(@r Map<String, RequestBody> params, @q MultipartBody.Part logs);

}
