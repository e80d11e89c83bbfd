/*
 * Opens the video player route for one video as soon as it is constructed. A non-empty videoId is
 * resolved by IqiyiVideoHelper, which is given this launcher as its UrlCallback, so the result
 * arrives in onUrlReady. Otherwise a given videoUrl is routed directly, and with neither a "no
 * video" toast is shown.
 */
package com.elbevio.cloudlearning.viewtools.manager;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.elbevio.cloudlearning.bcmpt.cache.IqiyiVideoHelper;
import com.elbevio.cloudlearning.bcmpt.route.RouteManager;
import com.elbevio.cloudlearning.viewtools.dialog.DialogUtils;

/**
 * 视频播放的启动器
 * 内部集成了videoId对应的视频播放地址查询功能
 */
public class VideoLauncher implements IqiyiVideoHelper.UrlCallback {
    private Activity activity;
    private String videoId;
    private String videoUrl;
    private String videoTitle;

    /**
     * 创建实例
     * @param activity   当前页面
     * @param videoId    优先级最高
     * @param videoUrl   视频地址
     * @param videoTitle 视频标题
     */
    public VideoLauncher(Activity activity, String videoId, String videoUrl, String videoTitle) {
        this.activity = activity;
        this.videoId = videoId;
        this.videoUrl = videoUrl;
        this.videoTitle = videoTitle;
        // Playback starts from the constructor, so creating an instance is enough to launch it.
        startPlayback();
    }

    /**
     * 播放路线跳转
     */
    private void startPlayback() {
        if (!TextUtils.isEmpty(videoId)) { //Id优先
            new IqiyiVideoHelper(activity, this, videoId);
        } else if (!TextUtils.isEmpty(videoUrl)) {
            launchVideoRoute();
        } else {
            DialogUtils.getInstance().showMapToast(activity, "暂无视频");
        }
    }


    /**
     * 视频地址查询回调，地址有效时跳转播放页面
     */
    @Override
    public void onUrlReady(String url) {
        if (!TextUtils.isEmpty(url)) {
            // The resolved address replaces any videoUrl passed in before routing.
            videoUrl = url;
            launchVideoRoute();
        } else {
            DialogUtils.getInstance().showMapToast(activity, "暂无视频");
        }
    }

    /**
     * 路由跳转
     */
    private void launchVideoRoute() {
        Bundle bundle = new Bundle();
        // The player page reads these two keys; the title may be null.
        bundle.putString("VIDEO_URL", videoUrl);
        bundle.putString("VIDEO_TITLE", videoTitle);
        RouteManager.build("/login/video")
                .with(bundle)
                .navigation(activity);
    }
}
