/*
 * Application subclass that keeps a static reference to itself once onCreate runs and otherwise
 * defers to the Android Application defaults.
 */
package com.elbevio.online.presenter;

import android.app.Application;
import android.content.Context;

public class CloudApplication extends Application {
  private static CloudApplication instance;

  @Override
  public void onCreate() {
    super.onCreate();
    instance = this;
  }

  @Override protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
  }
}
