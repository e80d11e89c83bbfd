/*
 * Thin static wrappers that register, unregister and post events on the greenrobot EventBus
 * default instance.
 */
package com.elbevio.online.presenter.helper;

import com.elbevio.online.model.bean.Event;

public class EventBusHelper {
  public static void register(Object subscriber) {
    // EventBus throws if the subscriber has no @Subscribe methods or is already registered.
    org.greenrobot.eventbus.EventBus.getDefault().register(subscriber);
  }

  public static void unregister(Object subscriber) {
    org.greenrobot.eventbus.EventBus.getDefault().unregister(subscriber);
  }

  public static void postEvent(Event event) {
    org.greenrobot.eventbus.EventBus.getDefault().post(event);
  }
}
