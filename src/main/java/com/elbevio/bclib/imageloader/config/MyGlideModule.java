/*
 * Glide module that places Glide's disk cache at ImageConfig.cachePath, sized by
 * ImageConfig.diskCacheSize. It routes GlideUrl loads through an OkHttp client built from an
 * instrumented builder wrapped by ProgressManager. Both static values are read when the cache
 * factory builds, so ImageConfig.init must have set them first.
 */
package com.elbevio.bclib.imageloader.config;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.io.File;
import java.io.InputStream;

import me.jessyan.progressmanager.ProgressManager;

/**
 * 配置磁盘缓存，并通过 OkHttp 加载网络图片
 */

@NBSInstrumented
public class MyGlideModule implements GlideModule {


    @Override
    public void applyOptions(Context context, GlideBuilder glideBuilder) {

        glideBuilder.setDiskCache(new DiskCache.Factory() {
            @Override
            public DiskCache build() {
                // Creates the folder if needed; the boolean result is not checked.
                File file = new File(ImageConfig.cachePath);
                file.mkdirs();
                return DiskLruCacheWrapper.get(file, ImageConfig.diskCacheSize);
            }


        });
    }

    @Override
    public void registerComponents(Context context, Glide glide) {

        // Replaces the GlideUrl-to-stream loader, so GlideUrl loads use this client.
        glide.register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(ProgressManager.getInstance().with(NBSOkHttp3Instrumentation.builderInit()).build()));
    }

}
