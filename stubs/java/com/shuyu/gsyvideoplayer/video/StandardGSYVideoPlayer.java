/*
 * Stand-in for the GSYVideoPlayer library, which no registry serves. The library is a video
 * renderer; this plain stand-in decodes nothing. It inflates the subclass's layout, holds the
 * set-up values, keeps a TextureView whose surface events reach the subclass, sizes that view
 * for the shared show type, and opens fullscreen as a new player of the same class laid over
 * the activity's content.
 */
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.io.File;

public class StandardGSYVideoPlayer extends GSYVideoPlayer implements TextureView.SurfaceTextureListener {

    protected String mUrl;
    protected boolean mCache;
    protected File mCachePath;
    protected String mTitle;
    /** Set once playback has started; the stand-in plays nothing, so it stays false. */
    protected boolean mHadPlay;
    /** Rotation of the picture in degrees. */
    protected int mRotate;
    protected TextureView mTextureView;

    /** fullFlag marks a fullscreen instance; the stand-in builds both kinds alike. */
    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    protected void init(Context context) {
        if (getLayoutId() != 0) {
            View.inflate(context, getLayoutId(), this);
        }
        mTextureView = new TextureView(context);
        mTextureView.setSurfaceTextureListener(this);
        addView(mTextureView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /** The layout of the controls; 0 means none. */
    public int getLayoutId() {
        return 0;
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        return setUp(url, cacheWithPlay, null, title);
    }

    /** Keeps the source and title; false if there is no URL. */
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        mUrl = url;
        mCache = cacheWithPlay;
        mCachePath = cachePath;
        mTitle = title;
        return !TextUtils.isEmpty(url);
    }

    /**
     * Lays a new player of this class with the same set-up over the activity's content and
     * returns it. The action bar and status bar are left as they are.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        StandardGSYVideoPlayer fullPlayer;
        try {
            fullPlayer = getClass().getConstructor(Context.class, Boolean.class).newInstance(context, true);
        } catch (Exception e) {
            throw new IllegalStateException("cannot create the fullscreen player", e);
        }
        fullPlayer.setUp(mUrl, mCache, mCachePath, mTitle);
        fullPlayer.mHadPlay = mHadPlay;
        fullPlayer.mRotate = mRotate;
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        content.addView(fullPlayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return fullPlayer;
    }

    /** Back from fullscreen: removes the fullscreen view oldF from vp and takes back its state. */
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        if (oldF != null && vp != null) {
            vp.removeView(oldF);
        }
        if (gsyVideoPlayer instanceof StandardGSYVideoPlayer) {
            mHadPlay = ((StandardGSYVideoPlayer) gsyVideoPlayer).mHadPlay;
            mRotate = ((StandardGSYVideoPlayer) gsyVideoPlayer).mRotate;
        }
    }

    /**
     * Sizes the picture view for GSYVideoType's show type: 16:9 or 4:3 across the player's width;
     * every other type fills the player, as no video size is known to fit or crop to.
     */
    protected void changeTextureViewShowType() {
        if (mTextureView == null) {
            return;
        }
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        int type = GSYVideoType.getShowType();
        if (getWidth() > 0 && (type == 1 || type == 2)) {
            params.width = getWidth();
            params.height = type == 1 ? getWidth() * 9 / 16 : getWidth() * 3 / 4;
        }
        mTextureView.setLayoutParams(params);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
