/*
 * Application entry point that installs MultiDex when the base context attaches, runs the shared
 * app initializer in onCreate, and passes system memory-pressure callbacks on to the image
 * loader's cache.
 */
package com.elbevio.cloudlearning.games;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.elbevio.bclib.imageloader.loader.ImageLoader;
import com.elbevio.cloudlearning.bcmpt.base.AppInitializer;

public class GameApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        new AppInitializer().initialize(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // This runs in attachBaseContext, before onCreate, so classes in secondary dex files can
        // be loaded once initialization starts.
        MultiDex.install(base);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        ImageLoader.trimMemory(level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        ImageLoader.clearMemory();
    }
}
