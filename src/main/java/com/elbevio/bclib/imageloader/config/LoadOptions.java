/*
 * Holds one image request's settings, filled through the nested Builder and handed to the shared
 * loader. Builder.into stores the target view, copies every builder field into a new LoadOptions
 * and submits it to ImageConfig.getImageLoader(), which reads it back through the getters. Fields
 * the builder never sets keep Java defaults (0, false, null), which the loader reads as not
 * requested. Only the context and target size getters compute anything: they fall back to
 * ImageConfig's application context and screen size and cache the result in the field.
 */
package com.elbevio.bclib.imageloader.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.ViewPropertyAnimation;

import java.io.File;

public class LoadOptions {
    /**
     * Selects which animate call applyTransition makes; the default 0 matches none of these,
     * leaving Glide's own animation in place.
     */
    public static final int LOAD_TYPE_RESOURCE = 1;
    public static final int LOAD_TYPE_ANIMATION = 2;
    public static final int LOAD_TYPE_FACTORY = 3;
    public static final int LOAD_TYPE_NO_ANIMATION = 4;

    // full corners
    public static final int CORNER_TYPE_ALL = 1;
    // corners with circle
    public static final int CORNER_TYPE_CIRCLE = 2;
    // no corner is required
    public static final int CORNER_TYPE_NONE = 0;
    // corners with rounded
    public static final int CORNER_TYPE_ROUND = 3;

    // scale mode
    public static final int SCALE_NONE = 0;
    /**
     * Read by applyScaleType; SCALE_NONE or any other value adds no scale call.
     */
    public static final int SCALE_CENTER_CROP = 1;
    public static final int SCALE_FIT_CENTER = 2;
    // 加载图片时候 优先加载显示的命令:低,正常，高
    public static final int LOAD_PRIORITY_LOW = 1;
    public static final int LOAD_PRIORITY_NORMAL = 2;
    public static final int LOAD_PRIORITY_HIGH = 3;
    /**
     * Any priority outside 1 to 4, including the unset 0, is also mapped to IMMEDIATE by the
     * loader.
     */
    public static final int LOAD_PRIORITY_IMMEDIATE = 4;

    /**
     * Image sources; the loader uses the first one present, in the order url, localPath,
     * uriString, resourceId, file, assetPath, resourceName.
     */
    private String url;
    private float thumbnailMultiplier;
    private String localPath;
    private File file;
    private int resourceId;
    private String resourceName;
    private String assetPath;
    private String uriString;
    private boolean debugEnabled;
    private Context context;

    /**
     * Used both as the ImageView to load into and as the source of a measured size.
     */
    private View targetView;
    /**
     * A value of 0 or less means unresolved; the getters fill these lazily.
     */
    private int targetWidth;
    private int targetHeight;
    /**
     * Explicit decode size, passed to override only when both sides are non-zero.
     */
    private int sizeWidth;
    private int sizeHeight;

    // corner type
    private int cornersType;
    // radius, only used with CORNER_TYPE_ALL
    private int cornerRadius;
    // scale mode
    private int scaleMode;
    /**
     * Null leaves Glide's default disk cache strategy.
     */
    private DiskCacheStrategy diskCacheStrategy;

    private boolean skipMemoryCache;
    /**
     * Resource id used for LOAD_TYPE_RESOURCE transitions, not the placeholder.
     */
    private int loadingResId;
    private int loadType;
    private ViewPropertyAnimation.Animator transitionFactory;
    private Animation animation;
    private int priority;

    private boolean circleEnabled;

    private boolean vignetteEnabled;
    private float contrastAmount;

    private boolean brightnessEnabled;
    private boolean contrastEnabled;
    /**
     * Saturation amount, returned by getSaturation.
     */
    public float scale;

    private boolean saturationEnabled;
    private boolean sepiaEnabled;
    private boolean invertEnabled;
    private boolean toonEnabled;
    private boolean tintEnabled;
    private boolean overlay;
    /**
     * Argument passed along with the overlay flag.
     */
    private float scaleFactor;
    private int blurRadius;
    private boolean centerCrop;
    private boolean blur;
    //占位图id
    private int placeholderResId;
    //错误的id
    private int errorResId;

    //占位图
    private Drawable placeholderDrawable;
    //错误占位图
    private Drawable errorDrawable;
    /**
     * When true, the loader only fetches a bitmap for bitmapCallback and applies no placeholder,
     * transformation, transition or error image.
     */
    private boolean preloadOnly;
    private int rotation;
    //加载图片BItmap的回调
    private DrawableTarget bitmapCallback;
    /**
     * Receives the drawable on the display path; when set, it takes precedence over targetView.
     */
    private BitmapTarget drawableCallback;
    //url 中包含 gif 时为 true
    private boolean asyncLoad;

    /**
     * Copies the builder field by field. cornerRadius is taken only for CORNER_TYPE_ALL, so every
     * other corner type keeps radius 0. Each instance is a separate snapshot of the builder's
     * values at into time.
     */
    public LoadOptions(Builder builder) {
        url = builder.url;
        thumbnailMultiplier = builder.thumbnailMultiplier;
        localPath = builder.localPath;
        file = builder.file;
        resourceId = builder.resourceId;
        resourceName = builder.resourceName;
        assetPath = builder.assetPath;
        uriString = builder.uriString;
        debugEnabled = builder.debugEnabled;
        context = builder.context;
        targetView = builder.targetView;
        targetWidth = builder.targetWidth;
        targetHeight = builder.targetHeight;
        sizeWidth = builder.sizeWidth;
        sizeHeight = builder.sizeHeight;
        cornersType = builder.cornersType;
        if (cornersType == CORNER_TYPE_ALL) {
            cornerRadius = builder.cornerRadius;
        }
        scaleMode = builder.scaleMode;
        diskCacheStrategy = builder.diskCacheStrategy;
        skipMemoryCache = builder.skipMemoryCache;
        loadingResId = builder.loadingResId;
        loadType = builder.loadType;
        transitionFactory = builder.transitionFactory;
        animation = builder.animation;
        priority = builder.priority;
        circleEnabled = builder.circleEnabled;
        vignetteEnabled = builder.vignetteEnabled;
        contrastAmount = builder.contrastAmount;
        brightnessEnabled = builder.brightnessEnabled;
        contrastEnabled = builder.contrastEnabled;
        scale = builder.scale;
        saturationEnabled = builder.saturationEnabled;
        sepiaEnabled = builder.sepiaEnabled;
        invertEnabled = builder.invertEnabled;
        toonEnabled = builder.toonEnabled;
        tintEnabled = builder.tintEnabled;
        overlay = builder.overlay;
        scaleFactor = builder.scaleFactor;
        blurRadius = builder.blurRadius;
        centerCrop = builder.centerCrop;
        blur = builder.blur;
        placeholderResId = builder.placeholderResId;
        errorResId = builder.errorResId;

        placeholderDrawable = builder.placeholderDrawable;
        errorDrawable = builder.errorDrawable;
        preloadOnly = builder.preloadOnly;
        bitmapCallback = builder.bitmapCallback;
        drawableCallback = builder.drawableCallback;
        asyncLoad = builder.asyncLoad;
        rotation = builder.rotation;
    }

    public boolean isPreloadOnly() {
        return preloadOnly;
    }

    /**
     * Falls back to the application context stored by ImageConfig.init and caches it, so a load
     * built without a context needs init to have run.
     */
    public Context getContext() {
        if (context == null) {
            context = ImageConfig.appContext;
        }
        return context;
    }

    public boolean isSkipMemoryCache() {
        return skipMemoryCache;
    }

    public DiskCacheStrategy getDiskCacheStrategy() {
        return diskCacheStrategy;
    }

    public int getErrorResId() {
        return errorResId;
    }

    public String getUri() {
        return uriString;
    }

    public String getLocalPath() {
        return localPath;
    }

    public File getFile() {
        return file;
    }

    public boolean isCenterCrop() {
        return centerCrop;
    }

    public int getResourceId() {
        return resourceId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public String getAssetPath() {
        return assetPath;
    }

    public View getTargetView() {
        return targetView;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Resolves once and caches the result: an explicit value above 0, else the view's measured
     * height, else ImageConfig.getOrientedWidth(). Before layout the view measures 0, so on a
     * 1080x1920 portrait screen this becomes 1920, and it stays 1920 after layout.
     */
    public int getTargetHeight() {
        if (targetHeight <= 0) {
            if (targetView != null) {
                targetHeight = targetView.getMeasuredHeight();
            }
            if (targetHeight <= 0) {
                targetHeight = ImageConfig.getOrientedWidth();
            }
        }
        return targetHeight;
    }

    /**
     * Same chain for width, falling back to getOrientedHeight(); the same unmeasured view on that
     * portrait screen gives 1080.
     */
    public int getTargetWidth() {
        if (targetWidth <= 0) {
            if (targetView != null) {
                targetWidth = targetView.getMeasuredWidth();
            }
            if (targetWidth <= 0) {
                targetWidth = ImageConfig.getOrientedHeight();
            }
        }
        return targetWidth;
    }

    public int getSizeWidth() {
        return sizeWidth;
    }

    public int getSizeHeight() {
        return sizeHeight;
    }

    public int getLoadType() {
        return loadType;
    }

    public int getLoadingResId() {
        return loadingResId;
    }

    public Animation getAnimation() {
        return animation;
    }

    public ViewPropertyAnimation.Animator getTransitionFactory() {
        return transitionFactory;
    }

    public int getPriority() {
        return priority;
    }

    public int getBlurRadius() {
        return blurRadius;
    }

    public float getSaturation() {
        return scale;
    }

    public boolean isBlur() {
        return blur;
    }

    public float getScaleFactor() {
        return scaleFactor;
    }

    public boolean isOverlay() {
        return overlay;
    }

    public DrawableTarget getBitmapCallback() {
        return bitmapCallback;
    }

    public BitmapTarget getDrawableCallback() {
        return drawableCallback;
    }

    public float getThumbnailMultiplier() {
        return thumbnailMultiplier;
    }

    public boolean isAsyncLoad() {
        return asyncLoad;
    }

    public int getRotation() {
        return rotation;
    }

    public boolean isTintEnabled() {
        return tintEnabled;
    }

    public boolean isToonEnabled() {
        return toonEnabled;
    }

    public boolean isInvertEnabled() {
        return invertEnabled;
    }

    public boolean isSepiaEnabled() {
        return sepiaEnabled;
    }

    public boolean isSaturationEnabled() {
        return saturationEnabled;
    }

    public boolean isContrastEnabled() {
        return contrastEnabled;
    }

    public boolean isBrightnessEnabled() {
        return brightnessEnabled;
    }

    public float getContrastAmount() {
        return contrastAmount;
    }

    public boolean isVignetteEnabled() {
        return vignetteEnabled;
    }

    public boolean isCircleEnabled() {
        return circleEnabled;
    }

    /**
     * Collects settings; into is the terminal call that builds and submits the request.
     * debugEnabled starts from ImageConfig.debugDefault, and every other field starts at zero,
     * false or null.
     */
    public static class Builder {
        private String url;
        private float thumbnailMultiplier;
        private String localPath;
        private File file;
        private int resourceId;
        private String resourceName;
        private String assetPath;
        private String uriString;
        private boolean debugEnabled = ImageConfig.debugDefault;
        private View targetView;
        private int targetWidth;
        private int targetHeight;
        private int sizeWidth;
        private int sizeHeight;
        private int cornersType;
        private int cornerRadius;
        private int scaleMode;
        private DiskCacheStrategy diskCacheStrategy;
        private boolean skipMemoryCache;
        /**
         * Public fields, set directly rather than through a method.
         */
        public int loadingResId;
        public int loadType;
        public ViewPropertyAnimation.Animator transitionFactory;
        public Animation animation;
        private int priority;
        private Context context;

        private boolean circleEnabled;

        private boolean vignetteEnabled;
        private float contrastAmount;
        private boolean brightnessEnabled;
        private boolean contrastEnabled;
        private float scale;
        private boolean saturationEnabled;
        private boolean sepiaEnabled;
        private boolean invertEnabled;
        private boolean toonEnabled;
        private boolean tintEnabled;
        private boolean overlay;
        private float scaleFactor;
        private int blurRadius;
        private boolean centerCrop;
        private boolean blur;

        //加载和失败的图片
        private int placeholderResId;
        private int errorResId;
        private Drawable placeholderDrawable;
        private Drawable errorDrawable;
        private boolean preloadOnly;
        private int rotation;
        private DrawableTarget bitmapCallback;
        private BitmapTarget drawableCallback;
        private boolean asyncLoad;


        public Builder(Context context) {
            this.context = context;
        }

        public Builder placeholder(int resId) {
            this.placeholderResId = resId;
            return this;
        }

        /**
         * The value is stored as given. A non-empty value containing the substring gif anywhere,
         * e.g. one ending in .gif, sets asyncLoad, which the loader checks on the display path.
         */
        public Builder url(String url) {
            this.url = url;
            if (isValidUrl(url)) {
                if (url.contains("gif")) {
                    // 动画，加载方式要处理下
                    asyncLoad = true;
                }
            }
            return this;
        }

        public Builder error(int res) {
            this.errorResId = res;
            return this;
        }

        public Builder resId(int resId) {
            this.resourceId = resId;
            return this;
        }

        /**
         * Only rejects null or empty; the format is not checked.
         */
        public boolean isValidUrl(String url) {
            if (TextUtils.isEmpty(url)) {
                return false;
            }
            return true;
        }

        /**
         * Terminal step that must follow every setter, since the options are copied here; each
         * call builds and submits a separate request.
         */
        public void into(View view) {
            this.targetView = view;
            LoadOptions options = new LoadOptions(this);
            options.submit();
        }

        /**
         * Writes placeholderResId, the same as placeholder(int), not the loadingResId transition
         * field.
         */
        public Builder loadingResId(int placeholderResId) {
            this.placeholderResId = placeholderResId;
            return this;
        }

        /**
         * Switches the loader to its bitmap path, which hands the result to bitmapCallback.
         */
        public Builder preloadOnly() {
            this.preloadOnly = true;
            return this;
        }

    }

    /**
     * Hands the finished options to the shared loader, which ImageConfig creates on first use.
     */
    private void submit() {
        ImageConfig.getImageLoader().load(this);
    }

    public int getPlaceholderResId() {
        return placeholderResId;
    }

    public Drawable getPlaceholderDrawable() {
        return placeholderDrawable;
    }

    public Drawable getErrorDrawable() {
        return errorDrawable;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public int getCornersType() {
        return cornersType;
    }

    public int getScaleMode() {
        return scaleMode;
    }


    /**
     * Callback taking a Bitmap, stored as bitmapCallback and used on the preload path.
     */
    public interface DrawableTarget {
        void onResourceReady(Bitmap bitmap);

        void onLoadFailed(Exception e, Drawable errorDrawable);
    }

    /**
     * Callback taking a Drawable, stored as drawableCallback and used on the display path.
     */
    public interface BitmapTarget {
        void onResourceReady(Drawable resource);

        void onLoadFailed(Exception e, Drawable errorDrawable);
    }
}
