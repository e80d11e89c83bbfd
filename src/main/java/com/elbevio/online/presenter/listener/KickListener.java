/*
 * Told on the main thread about onKick pushes and PomeloClient's disconnect callback.
 */
package com.elbevio.online.presenter.listener;

public interface KickListener {
  void onKick();
}
