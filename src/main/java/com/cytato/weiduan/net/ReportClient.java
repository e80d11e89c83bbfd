/*
 * Lazily builds one Retrofit instance and reuses it. Its base URL is the configured server URL
 * plus "report/", and Gson converts request and response bodies.
 */
package com.cytato.weiduan.net;

import com.elbevio.cloudlearning.bcmpt.config.AppConfig;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ReportClient {

	private static Retrofit client;

	public static Retrofit getClient() {
		if (client == null) {
			client = new Retrofit.Builder()
					.baseUrl(AppConfig.serverUrl + "report/")
					.addConverterFactory(GsonConverterFactory.create())
					.build();
		}
		return client;
	}

}
