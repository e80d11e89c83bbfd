package com.cytato.weiduan.net;

import a.m;

public class ReportClient {

	private static m client;

	/**
	 * Built on the first call and reused by every later call.
	 */
	public static m getClient() {
		if (client == null) {
			client = new m.a_2()
					.a("https://dp.reporting.example:443/report/")
					.a(a.a.a.a_2.a())
					.a();
		}
		return client;
	}

}
