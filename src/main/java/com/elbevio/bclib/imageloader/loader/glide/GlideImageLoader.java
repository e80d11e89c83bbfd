/*
 * Turns a LoadOptions into a Glide request and starts it. load asks createRequest for a request
 * from the first source present, then applies the memory and disk cache flags, override size and
 * priority. Preload-only requests go to setTarget as a bitmap for bitmapCallback. All others get
 * placeholder, scale, transformations, thumbnail, transition, error and GIF handling, then go into
 * drawableCallback or an ImageView. countTransformations must count exactly the cases
 * applyTransformations fills, and the memory hooks act only on the main thread using
 * ImageConfig.appContext.
 */
package com.elbevio.bclib.imageloader.loader.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;

import com.elbevio.bclib.imageloader.config.ImageConfig;
import com.elbevio.bclib.imageloader.config.LoadOptions;
import com.elbevio.bclib.imageloader.loader.ImageLoaderApi;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import jp.wasabeef.glide.transformations.a.d;
import jp.wasabeef.glide.transformations.b_2;
import jp.wasabeef.glide.transformations.e;
import jp.wasabeef.glide.transformations.gpu.SwirlFilterTransformation;
import jp.wasabeef.glide.transformations.gpu.VignetteFilterTransformation;

/**
 *
 * 根据不同的参数信息来加载图片资源
 */

public class GlideImageLoader implements ImageLoaderApi {

    /**
     * Only the memory category is applied here; the cache arguments reach the Glide module through
     * ImageConfig. Glide.get creates Glide on first call, so ImageConfig must set those fields
     * before this runs.
     */
    @Override
    public void init(Context context, int diskCacheSize, MemoryCategory memoryCategory, boolean useInternalCache, String cachePath) {
        Glide.get(context).setMemoryCategory(memoryCategory);
    }

    @Override
    public void load(LoadOptions options) {

        // Glide.with ties the request to the context's lifecycle; getContext supplies the
        // application context when none was given.
        RequestManager requestManager = Glide.with(options.getContext());
        DrawableTypeRequest requestBuilder = createRequest(options, requestManager);
        // Null when the options name no source at all; then nothing is loaded and no view is
        // touched.
        if (null != requestBuilder) {

            requestBuilder.skipMemoryCache(options.isSkipMemoryCache());
            if (options.getDiskCacheStrategy() != null) {
                requestBuilder.diskCacheStrategy(options.getDiskCacheStrategy());
            }
            // Override needs both sides; e.g. 200x0 is ignored entirely.
            if (options.getSizeWidth() != 0 && options.getSizeHeight() != 0) {
                requestBuilder.override(options.getSizeWidth(), options.getSizeHeight());
            }
            applyPriority(options, requestBuilder);
            // Preload branch: none of the display steps below apply.
            if (options.isPreloadOnly()) {
                setTarget(options, requestBuilder);
            } else {
                applyPlaceholder(options, requestBuilder);
                applyScaleType(options, requestBuilder);
                // Runs after applyScaleType, so when it sets any transformation it replaces the
                // fitCenter or centerCrop chosen there.
                applyTransformations(options, requestBuilder);

                // The multiplier is a fraction of full size; e.g. 0.25 first shows a quarter-size
                // version while the full image loads.
                if (options.getThumbnailMultiplier() != 0) {
                    requestBuilder.thumbnail(options.getThumbnailMultiplier());
                }
                applyTransition(options, requestBuilder);
                applyError(options, requestBuilder);
                if (options.isAsyncLoad()) {
                    requestBuilder.asGif();
                }
                // A drawable callback wins over the view; its SimpleTarget is sized by
                // getTargetWidth/Height, which fall back to the measured view or the screen size.
                if (options.getDrawableCallback() != null) {
                    requestBuilder.into(new SimpleTarget<GlideDrawable>(options.getTargetWidth(), options.getTargetHeight()) {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            options.getDrawableCallback().onResourceReady(resource);

                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            options.getDrawableCallback().onLoadFailed(e, errorDrawable);
                        }
                    });
                } else if (options.getTargetView() != null && options.getTargetView() instanceof ImageView) {
                    // Only ImageView targets are loaded into; any other view with no callback
                    // leaves the request unstarted.
                    requestBuilder.into((ImageView) options.getTargetView());
                }
            }
        }
    }

    /**
     * Preload path. With an ImageView, the view serves only as Glide's target, and setResource
     * forwards the bitmap to bitmapCallback instead of drawing it. Without one, a SimpleTarget
     * sized by getTargetWidth/Height does the same. Both branches dereference bitmapCallback, so a
     * preload needs one set.
     */
    private void setTarget(LoadOptions options, DrawableTypeRequest requestBuilder) {
        if (options.getTargetView() != null && options.getTargetView() instanceof ImageView) {
            requestBuilder.asBitmap().into(new BitmapImageViewTarget((ImageView) options.getTargetView()) {
                @Override
                protected void setResource(Bitmap resource) {
                    options.getBitmapCallback().onResourceReady(resource);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    options.getBitmapCallback().onLoadFailed(e, errorDrawable);
                }
            });
        } else {
            SimpleTarget sizeReadyCallback = new SimpleTarget<Bitmap>(options.getTargetWidth(), options.getTargetHeight()) {

                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation glideAnimation) {
                    options.getBitmapCallback().onResourceReady(bitmap);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    options.getBitmapCallback().onLoadFailed(e, errorDrawable);
                }
            };

            requestBuilder.asBitmap().into(sizeReadyCallback);
        }

    }

    /**
     * Unknown values fall through like SCALE_NONE, leaving Glide's default.
     */
    private void applyScaleType(LoadOptions options, DrawableTypeRequest requestBuilder) {
        switch (options.getScaleMode()) {
            case LoadOptions.SCALE_FIT_CENTER:
                requestBuilder.fitCenter();
                break;
            case LoadOptions.SCALE_CENTER_CROP:
                requestBuilder.centerCrop();
                break;
            case LoadOptions.SCALE_NONE:
                break;
        }
    }

    /**
     * Resource ids of 0 or less count as unset; a resource id and a drawable may both be applied,
     * the drawable call coming second.
     */
    private void applyPlaceholder(LoadOptions options, DrawableTypeRequest requestBuilder) {

        if (options.getPlaceholderResId() > 0) {
            requestBuilder.placeholder(options.getPlaceholderResId());
        }
        if (options.getPlaceholderDrawable() != null) {
            requestBuilder.placeholder(options.getPlaceholderDrawable());
        }
    }

    /**
     * Same rule as applyPlaceholder, here for the image shown on failure.
     */
    private void applyError(LoadOptions options, DrawableTypeRequest requestBuilder) {
        if (options.getErrorResId() > 0) {
            requestBuilder.error(options.getErrorResId());
        }
        if (options.getErrorDrawable() != null) {
            requestBuilder.error(options.getErrorDrawable());
        }
    }

    /**
     * The unset 0 hits the default and becomes IMMEDIATE, the same as LOAD_PRIORITY_IMMEDIATE;
     * e.g. 2 gives NORMAL.
     */
    private void applyPriority(LoadOptions options, DrawableTypeRequest requestBuilder) {
        switch (options.getPriority()) {
            case LoadOptions.LOAD_PRIORITY_LOW:
                requestBuilder.priority(Priority.LOW);
                break;
            case LoadOptions.LOAD_PRIORITY_NORMAL:
                requestBuilder.priority(Priority.NORMAL);
                break;
            case LoadOptions.LOAD_PRIORITY_HIGH:
                requestBuilder.priority(Priority.HIGH);
                break;
            case LoadOptions.LOAD_PRIORITY_IMMEDIATE:
                requestBuilder.priority(Priority.IMMEDIATE);
                break;
            default:
                requestBuilder.priority(Priority.IMMEDIATE);
        }
    }

    /**
     * loadType 0 or any unknown value calls nothing, keeping Glide's default animation.
     */
    private void applyTransition(LoadOptions options, DrawableTypeRequest requestBuilder) {
        if (options.getLoadType() == LoadOptions.LOAD_TYPE_RESOURCE) {
            requestBuilder.animate(options.getLoadingResId());
        } else if (options.getLoadType() == LoadOptions.LOAD_TYPE_FACTORY) {
            requestBuilder.animate(options.getTransitionFactory());
        } else if (options.getLoadType() == LoadOptions.LOAD_TYPE_ANIMATION) {
            requestBuilder.animate(options.getAnimation());
        } else if (options.getLoadType() == LoadOptions.LOAD_TYPE_NO_ANIMATION) {
            requestBuilder.dontAnimate();
        }
    }

    /**
     * Picks the first source present, in the order url, localPath, uri, resourceId, file,
     * assetPath, resourceName, then placeholder drawable, placeholder id, error id. For example,
     * with both url and file set only url is used. Only url and localPath pass through
     * UrlResolver, so only they get baseUrl prepended. Returns null when nothing matches.
     */
    @Nullable
    private DrawableTypeRequest createRequest(LoadOptions options, RequestManager requestManager) {
        DrawableTypeRequest requestBuilder = null;
        if (!TextUtils.isEmpty(options.getUrl())) {
            String url = UrlResolver.resolve(options.getUrl());
            requestBuilder = requestManager.load(url);
        } else if (!TextUtils.isEmpty(options.getLocalPath())) {
            String path = UrlResolver.resolve(options.getLocalPath());
            requestBuilder = requestManager.load(path);
        } else if (!TextUtils.isEmpty(options.getUri())) {
            requestBuilder = requestManager.load(Uri.parse(options.getUri()));
        } else if (options.getResourceId() > 0) {
            requestBuilder = requestManager.load(Integer.valueOf(options.getResourceId()));
        } else if (null != options.getFile()) {
            requestBuilder = requestManager.load(options.getFile());
        } else if (!TextUtils.isEmpty(options.getAssetPath())) {
            requestBuilder = requestManager.load(options.getAssetPath());
        } else if (!TextUtils.isEmpty(options.getResourceName())) {
            requestBuilder = requestManager.load(options.getResourceName());
        } else if (null != options.getPlaceholderDrawable()) {
            // A null model still yields a request, so the placeholder drawable applied later has
            // something to show on.
            requestBuilder = requestManager.load((String) null);
        } else if (options.getPlaceholderResId() > 0) {
            // With no real source, a placeholder or error id is loaded as the image itself.
            requestBuilder = requestManager.load(Integer.valueOf(options.getPlaceholderResId()));
        } else if (options.getErrorResId() > 0) {
            requestBuilder = requestManager.load(Integer.valueOf(options.getErrorResId()));
        }
        return requestBuilder;
    }

    /**
     * Fills a fixed-size array in a fixed order with the corner shape last, and that order is the
     * order the transformations run on the bitmap. E.g. centerCrop, blur and CORNER_TYPE_ALL give
     * length 3 with the rounded-corner entry at index 2.
     */
    private void applyTransformations(LoadOptions options, DrawableTypeRequest requestBuilder) {
        int length = countTransformations(options);
        Transformation[] transformationList = new Transformation[length];
        int index = 0;
        if (options.isCenterCrop()) {
            transformationList[index++] = new jp.wasabeef.glide.transformations.a_2(options.getContext(), options.getRotation());
        }
        if (options.isOverlay()) {
            transformationList[index++] = new jp.wasabeef.glide.transformations.a.a_2(options.getContext(), options.getScaleFactor());
        }
        if (options.isTintEnabled()) {
            transformationList[index++] = new e(options.getContext());
        }
        if (options.isBlur()) {
            transformationList[index++] = new b_2(options.getContext(), options.getBlurRadius());
        }
        if (options.isToonEnabled()) {
            transformationList[index++] = new SwirlFilterTransformation(options.getContext(), 0.5F, 1.0f, new PointF(0.5f, 0.5f));
        }
        if (options.isInvertEnabled()) {
            transformationList[index++] = new jp.wasabeef.glide.transformations.a.i(options.getContext());
        }
        if (options.isSepiaEnabled()) {
            transformationList[index++] = new jp.wasabeef.glide.transformations.a.f(options.getContext());
        }
        if (options.isSaturationEnabled()) {
            transformationList[index++] = new jp.wasabeef.glide.transformations.a.b(options.getContext(), options.getSaturation());
        }
        if (options.isContrastEnabled()) {
            transformationList[index++] = new d(options.getContext());
        }
        if (options.isBrightnessEnabled()) {
            transformationList[index++] = new jp.wasabeef.glide.transformations.a.e(options.getContext(), options.getContrastAmount());
        }
        if (options.isVignetteEnabled()) {
            transformationList[index++] = new jp.wasabeef.glide.transformations.a.g(options.getContext());
        }
        if (options.isCircleEnabled()) {
            transformationList[index++] = new VignetteFilterTransformation(options.getContext(), new PointF(0.5F, 0.5F), new float[]{0.0F, 0.0F, 0.0F}, 0.0F, 0.75f);
        }

        // Corner types other than these three add nothing, matching countTransformations.
        switch (options.getCornersType()) {
            case LoadOptions.CORNER_TYPE_ALL:
                // The radius comes from the builder only for this type; the margin is 0.
                transformationList[index++] = new RoundedCornersTransformation(options.getContext(), options.getCornerRadius(), 0, RoundedCornersTransformation.CornerType.ALL);
                break;
            case LoadOptions.CORNER_TYPE_CIRCLE:
                transformationList[index++] = new jp.wasabeef.glide.transformations.c(options.getContext());
                break;

            case LoadOptions.CORNER_TYPE_ROUND:
                transformationList[index++] = new jp.wasabeef.glide.transformations.d(options.getContext());
                break;
            case LoadOptions.CORNER_TYPE_NONE:
                break;
        }
        // An empty array is never passed, so with no flags the scale choice from applyScaleType
        // stays.
        if (length != 0) {
            requestBuilder.bitmapTransform(transformationList);
        }

    }

    /**
     * Must count exactly what applyTransformations adds: a flag added to one method but not the
     * other overruns the array or leaves null entries.
     */
    private int countTransformations(LoadOptions options) {
        int length = 0;
        if (options.getCornersType() == LoadOptions.CORNER_TYPE_CIRCLE || options.getCornersType() == LoadOptions.CORNER_TYPE_ALL || options.getCornersType() == LoadOptions.CORNER_TYPE_ROUND) {
            length++;
        }

        if (options.isCenterCrop()) {
            length++;
        }
        if (options.isBlur()) {
            length++;
        }
        if (options.isOverlay()) {
            length++;
        }
        if (options.isTintEnabled()) {
            length++;
        }
        if (options.isToonEnabled()) {
            length++;
        }
        if (options.isInvertEnabled()) {
            length++;
        }
        if (options.isSepiaEnabled()) {
            length++;
        }
        if (options.isSaturationEnabled()) {
            length++;
        }
        if (options.isContrastEnabled()) {
            length++;
        }
        if (options.isBrightnessEnabled()) {
            length++;
        }
        if (options.isVignetteEnabled()) {
            length++;
        }
        if (options.isCircleEnabled()) {
            length++;
        }
        return length;
    }

    /**
     * Does nothing off the main thread and needs ImageConfig.appContext set by init; exceptions
     * are printed and swallowed.
     */
    @Override
    public void trimMemory(int level) {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.with(ImageConfig.appContext).onTrimMemory(level);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same guards; forwards a low-memory event, which clears Glide's memory caches.
     */
    @Override
    public void clearMemory() {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.with(ImageConfig.appContext).onLowMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
