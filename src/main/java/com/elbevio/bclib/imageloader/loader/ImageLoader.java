package com.elbevio.bclib.imageloader.loader;

import android.content.Context;

import com.bumptech.glide.MemoryCategory;
import com.elbevio.bclib.imageloader.config.ImageConfig;
import com.elbevio.bclib.imageloader.config.LoadOptions;

/**
 * Static facade; every call goes through the one loader held by ImageConfig.
 */
public class ImageLoader {
    /**
     * The overloads fill in defaults step by step: the current ImageConfig.diskCacheSize, the
     * NORMAL memory category, then the internal storage cache.
     */
    public static void init(Context context) {
        init(context, ImageConfig.diskCacheSize);
    }

    public static void init(Context context, int diskCacheSize) {
        init(context, diskCacheSize, MemoryCategory.NORMAL);
    }

    public static void init(Context context, int diskCacheSize, MemoryCategory memoryCategory) {
        init(context, diskCacheSize, memoryCategory, true);
    }

    /**
     * Initialize and config the image loader.
     *
     * @param context                 context of application.
     * @param diskCacheSize           disk cache size in byte, values of 0 or less keep the current size
     * @param memoryCategory          how much memory used for Glide, default value is NORMAL
     * @param useInternalStorageCache whether use the internal cache directory of the app to store cache files. Enabled by default.
     */
    public static void init(Context context, int diskCacheSize, MemoryCategory memoryCategory, boolean useInternalStorageCache) {
        // Passes the stored cachePath. While that is still empty, ImageConfig picks a cache
        // directory from storage state and the internal-cache flag.
        ImageConfig.init(context, diskCacheSize, memoryCategory, useInternalStorageCache, ImageConfig.cachePath);
    }

    public static ImageLoaderApi getLoader() {
        return ImageConfig.getImageLoader();
    }

    public static LoadOptions.Builder createBuilder(Context context) {
        return new LoadOptions.Builder(context);
    }

    public static void trimMemory(int level) {
        ImageLoader.getLoader().trimMemory(level);

    }

    public static void clearMemory() {
        ImageLoader.getLoader().clearMemory();
    }

}
