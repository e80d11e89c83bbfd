/*
 * Keeps process-wide image settings in static fields, along with the one shared loader. init fixes
 * the disk cache size, resolves the cache folder, records the screen size and then initialises the
 * loader. It must run before any load, before the oriented getters dereference appContext, and
 * before Glide builds its disk cache from these fields. The oriented getters turn the saved screen
 * size into per-orientation fallback target sizes.
 */
package com.elbevio.bclib.imageloader.config;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.WindowManager;

import com.bumptech.glide.MemoryCategory;
import com.elbevio.bclib.imageloader.loader.ImageLoaderApi;
import com.elbevio.bclib.imageloader.loader.glide.GlideImageLoader;
import com.elbevio.bclib.util.StorageUtils;

public class ImageConfig {

    //获取最终的baseUrl
    public static String baseUrl;
    //获取cacheDir
    public static String cachePath;
    public static Context appContext;
    private static ImageLoaderApi imageLoader;
    private static int screenWidth;
    private static int screenHeight;
    /**
     * 磁盘缓存大小默认为 250M
     */
    public static int diskCacheSize = 250 * 1024 * 1024;
    public static boolean debugDefault = false;


    public static void init(Context context, int diskCacheSize, MemoryCategory memoryCategory, boolean useInternalCache, String cachePath) {
        appContext = context;
        // Zero or negative keeps the current size.
        if (diskCacheSize > 0) {
            ImageConfig.diskCacheSize = diskCacheSize;
        }

        // An explicit path wins. Otherwise the cache goes in an image subfolder of the external
        // cache, or of the internal cache when storage is unavailable or the internal cache was
        // asked for.
        if (!TextUtils.isEmpty(cachePath)) {
            ImageConfig.cachePath = cachePath;
        } else {
            if (StorageUtils.isStorageAvailable() && !useInternalCache) {
                ImageConfig.cachePath = context.getExternalCacheDir() + "/image";
            } else {
                ImageConfig.cachePath = context.getCacheDir() + "/image";
            }
        }
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Read once here; the oriented getters sort the pair by size, so the order saved here does
        // not matter.
        ImageConfig.screenWidth = manager.getDefaultDisplay().getWidth();
        ImageConfig.screenHeight = manager.getDefaultDisplay().getHeight();

        // The loader gets the arguments as passed, not the resolved fields above; the Glide module
        // reads those fields directly.
        ImageConfig.getImageLoader().init(context, diskCacheSize, memoryCategory, useInternalCache, cachePath);
    }

    public static ImageLoaderApi getImageLoader() {
        if (null == imageLoader) {
            imageLoader = new GlideImageLoader();
        }
        return imageLoader;
    }

    /**
     * Shorter stored side in landscape, longer in portrait, stored height otherwise; e.g. stored
     * 1080x1920 gives 1080 in landscape and 1920 in portrait.
     */
    public static int getOrientedWidth() {
        if (ImageConfig.appContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return ImageConfig.screenHeight < ImageConfig.screenWidth ? ImageConfig.screenHeight : ImageConfig.screenWidth;
        } else if (ImageConfig.appContext.getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_PORTRAIT) {

            return ImageConfig.screenHeight > ImageConfig.screenWidth ? ImageConfig.screenHeight : ImageConfig.screenWidth;
        }
        return ImageConfig.screenHeight;
    }

    /**
     * Mirror of getOrientedWidth: longer side in landscape, shorter in portrait, stored width
     * otherwise.
     */
    public static int getOrientedHeight() {
        if (ImageConfig.appContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return ImageConfig.screenHeight > ImageConfig.screenWidth ? ImageConfig.screenHeight : ImageConfig.screenWidth;
        } else if (ImageConfig.appContext.getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_PORTRAIT) {

            return ImageConfig.screenHeight < ImageConfig.screenWidth ? ImageConfig.screenHeight : ImageConfig.screenWidth;
        }
        return ImageConfig.screenWidth;
    }

}
