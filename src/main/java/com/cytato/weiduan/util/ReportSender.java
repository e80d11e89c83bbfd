/*
 * Sends a report to the server. buildParams merges fixed device and session fields from
 * LiveClassManager with the caller's content. That content is serialized to JSON and passed
 * through DataEncoder into a single "data" field. post then enqueues an asynchronous POST to the
 * report endpoint. The response body is not read and failures only print a stack trace, so callers
 * get no result back.
 */
package com.cytato.weiduan.util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.os.Build;
import android.support.annotation.NonNull;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.cytato.weiduan.manager.LiveClassManager;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

@NBSInstrumented
public class ReportSender {

	public static void send(String report, Map<String, String> content) {
		post(buildParams(report, content));
	}

	/**
	 * Runs asynchronously; send returns before the request completes.
	 */
	private static void post(final HashMap<String, String> params) {
		ApiFactory.createApi().postReport(params).enqueue(new Callback<ResponseBody>() {
			@Override
			public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
				response.body();
			}

			@Override
			public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
				t.printStackTrace();
			}
		});
	}

	private static HashMap<String, String> buildParams(String report, Map<String, String> args) {
		String osVersion = Build.VERSION.RELEASE;
		String sdkVersion = LiveClassManager.getInstance().versionName();
		String projectId = LiveClassManager.getInstance().getProject_id();
		String userId = LiveClassManager.getInstance().getUserId();
		String version = LiveClassManager.getInstance().getVersion();
		HashMap<String, String> params = new HashMap<>();
		params.put("cmd_id", report);
		params.put("os_type", "android");
		params.put("os_version", osVersion);
		params.put("version", version);
		params.put("sdk_version", sdkVersion);
		params.put("part_id", "100");
		params.put("uid", userId);
		params.put("ptl_version", "5");
		params.put("project_id", projectId);
		params.put("device_type", Build.MODEL);
		// guid joins the user id and device model; for example, user 42 on model X gives "42_X".
		params.put("guid", userId + "_" + Build.MODEL);

		// JSONObject(Map) takes the caller's key-value pairs, and the NBS helper renders them as
		// JSON text before DataEncoder transforms it.
		JSONObject dataJson = new JSONObject(args);
		params.put("data", DataEncoder.encode(NBSJSONObjectInstrumentation.toString(dataJson)));
		// Logs the full parameter map at debug level, including the encoded data.
		com.orhanobut.logger.Logger.d("REPORT POST DATA==>>>%s", params.toString());
		return params;
	}

}
