/*
 * Contract for the image backend: one-time init with cache settings, per-request load, and memory
 * trimming hooks.
 */
package com.elbevio.bclib.imageloader.loader;

import android.content.Context;

import com.bumptech.glide.MemoryCategory;
import com.elbevio.bclib.imageloader.config.LoadOptions;

public interface ImageLoaderApi {
    public void init(Context context, int diskCacheSize, MemoryCategory memoryCategory, boolean useInternalCache, String cachePath);

    public void load(LoadOptions options);

    void trimMemory(int level);

    void clearMemory();
}
