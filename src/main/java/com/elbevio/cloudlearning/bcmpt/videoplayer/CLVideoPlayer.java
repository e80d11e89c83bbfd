/*
 * Extends the standard GSY player with a video list and a current index, and setUp hands the URL
 * of the entry at that index to the inherited setUp. When the player goes full screen,
 * startWindowFullscreen copies the index, list, show type, scale mode and label to the new
 * fullscreen instance. When it returns, resolveNormalVideoShow copies them back from that
 * instance, reloads the current entry and reapplies the show type. Rotation and show type reach
 * the texture view only while the inherited mHadPlay flag is set.
 */
package com.elbevio.cloudlearning.bcmpt.videoplayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.elbevio.cloudlearning.bcmpt.R;
import com.elbevio.cloudlearning.bcmpt.bean.VideoModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CLVideoPlayer extends StandardGSYVideoPlayer {

    /*** 视频 列表 **/
    private List<VideoModel> videoList = new ArrayList<>();
    /***形变后，显示类型 **/
    private int showType = 4;
    /*** 屏幕缩放类型**/
    private int scaleMode = 0;
    /*** 当前播放视频在 videoList的下标**/
    private int currentIndex = 0;

    private String showTypeLabel = "标准";

    public CLVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public CLVideoPlayer(Context context) {
        super(context);
    }

    public CLVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        super.onSurfaceTextureSizeChanged(surface, width, height);
    }

    /**
     * Keeps the caller's list reference and loads the entry at currentIndex; the list must hold an
     * element at that index, or get throws IndexOutOfBoundsException.
     */
    public boolean setUp(List<VideoModel> videoList, boolean cacheWithPlay, String title) {
        this.videoList = videoList;
        return setUp(this.videoList.get(currentIndex).getUrl(), cacheWithPlay, title);
    }

    /**
     * Same as the form above, but also passes cachePath through to the inherited setUp.
     */
    public boolean setUp(List<VideoModel> videoList, boolean cacheWithPlay, File cachePath, String title) {
        this.videoList = videoList;
        return setUp(this.videoList.get(currentIndex).getUrl(), cacheWithPlay, cachePath, title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.bcm_video_player;
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // Casts the player returned by the superclass to this class, then gives it this player's
        // state so full screen continues the same entry with the same display settings.
        CLVideoPlayer gsyBaseVideoPlayer = (CLVideoPlayer) super.startWindowFullscreen(context, actionBar, statusBar);
        gsyBaseVideoPlayer.currentIndex = this.currentIndex;
        gsyBaseVideoPlayer.showType = this.showType;
        gsyBaseVideoPlayer.scaleMode = this.scaleMode;
        gsyBaseVideoPlayer.videoList = this.videoList;
        gsyBaseVideoPlayer.showTypeLabel = this.showTypeLabel;
        // Pushes the copied show type to the library and the new instance's texture view.
        gsyBaseVideoPlayer.applyShowType();
        return gsyBaseVideoPlayer;
    }

    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
        if (gsyVideoPlayer != null) {
            // gsyVideoPlayer is the fullscreen instance being left, so settings changed in full
            // screen carry back to the inline player.
            CLVideoPlayer gsyVideoPlayer3 = (CLVideoPlayer) gsyVideoPlayer;
            this.currentIndex = gsyVideoPlayer3.currentIndex;
            this.showType = gsyVideoPlayer3.showType;
            this.scaleMode = gsyVideoPlayer3.scaleMode;
            this.showTypeLabel = gsyVideoPlayer3.showTypeLabel;
            // Reloads the current entry with the inherited cache flag, cache path and title;
            // videoList is not copied back because startWindowFullscreen gave both players the
            // same reference.
            setUp(videoList, mCache, mCachePath,mTitle);
            applyShowType();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        super.onSurfaceTextureAvailable(surface, width, height);
        // Runs once the surface exists, so there is a texture view to rotate.
        applyRotation();
    }

    /**
     * 旋转
     */
    private void applyRotation() {
        // mRotate comes from the superclass; nothing is applied before mHadPlay is set.
        if (mHadPlay) {
            mTextureView.setRotation(mRotate);
            mTextureView.requestLayout();
        }
    }

    /**
     * 将保存的显示类型应用到播放器
     */
    private void applyShowType() {
        if (mHadPlay) {
            // Mapping: 0, 1 and 2 pass through unchanged, 3 becomes 4 and 4 becomes -4, and any
            // other value leaves the library setting as it was. setShowType is a static call, so
            // the value is not held per player.
            if (showType == 1) {
                GSYVideoType.setShowType(1);
            } else if (showType == 2) {
                GSYVideoType.setShowType(2);
            } else if (showType == 3) {
                GSYVideoType.setShowType(4);
            } else if (showType == 4) {
                GSYVideoType.setShowType(-4);
            } else if (showType == 0) {
                GSYVideoType.setShowType(0);
            }
            // Applies whatever the library setting now is, even when showType matched no branch.
            changeTextureViewShowType();
            if (mTextureView != null)
                mTextureView.requestLayout();
        }

    }

}
