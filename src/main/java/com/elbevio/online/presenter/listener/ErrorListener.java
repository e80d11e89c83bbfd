/*
 * Receives, on the main thread, exceptions raised by any PomeloClient socket.
 */
package com.elbevio.online.presenter.listener;

public interface ErrorListener {
  void onError(Exception e);
}
