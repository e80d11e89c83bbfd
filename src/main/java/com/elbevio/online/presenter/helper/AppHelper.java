/*
 * Process-wide setup holder: init records the Application, reads its version name into the static
 * appVersion and clientVersion, and starts ARouter and LiveClassManager. It also keeps one shared
 * Gson built with default settings.
 */
package com.elbevio.online.presenter.helper;

import android.app.Application;

import com.cytato.weiduan.manager.LiveClassManager;
import com.elbevio.online.presenter.util.AppUtil;

public class AppHelper {
  /**
   * Set only inside init, so getInstance returns null until some AppHelper has been constructed
   * and init called on it.
   */
  private static AppHelper instance;
  public static Application application;
  private com.google.gson.Gson gson;
  public static boolean debug = false;
  public static boolean sandbox = false;
  public static String appVersion = "";
  public static String clientVersion = "";

  public static AppHelper getInstance() {
    return instance;
  }

  public AppHelper() {
    gson = new com.google.gson.GsonBuilder().create();
  }

  public void init(Application application) {
    instance = this;
    AppHelper.application = application;
    // Needs the application stored first; AppUtil returns an empty string if the lookup fails.
    appVersion = AppUtil.getVersionName(application);
    clientVersion = appVersion;
    com.alibaba.android.arouter.launcher.ARouter.init(application);
    LiveClassManager.getInstance().initSDK(application);
  }

  public com.google.gson.Gson getGson() {
    // The constructor already builds gson, so this lazy branch only matters if the field was
    // somehow cleared.
    if (gson == null) {
      gson = new com.google.gson.GsonBuilder().create();
    }
    return gson;
  }
}
