/*
 * Receives the connection state that PomeloClient reports for any of its sockets.
 */
package com.elbevio.online.presenter.listener;

public interface ConnectStateListener {
  void onStateChanged(boolean isConnected);
}
