/*
 * Receives, on the main thread, the JSON data of each onChat push.
 */
package com.elbevio.online.presenter.listener;

public interface MessageListener {
  void onMessage(org.json.JSONObject message);
}
