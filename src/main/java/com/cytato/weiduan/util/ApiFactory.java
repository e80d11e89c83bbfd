/*
 * Builds a ReportApi proxy from the shared report Retrofit client on every call.
 */
package com.cytato.weiduan.util;

import com.cytato.weiduan.net.ReportClient;

public class ApiFactory {

	public static ReportApi createApi() {
		return ReportClient.getClient().create(ReportApi.class);
	}

}
