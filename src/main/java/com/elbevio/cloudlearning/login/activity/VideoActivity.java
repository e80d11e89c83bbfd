/*
 * Plays one video: the URL and title come from intent extras, the title is shown in a text view
 * and also passed to the player, and the back icon closes the screen.
 */
package com.elbevio.cloudlearning.login.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.elbevio.cloudlearning.bcmpt.videoplayer.CLVideoPlayer;
import com.elbevio.login.R;

/**
 * 视频播放页，extras VIDEO_URL 和 VIDEO_TITLE 由 VideoLauncher 传入
 */
public class VideoActivity extends AppCompatActivity {

    public static final String VIDEO_URL = "VIDEO_URL";
    public static final String VIDEO_TITLE = "VIDEO_TITLE";

    CLVideoPlayer videoPlayer;
    TextView tvVideoTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_video);
        videoPlayer = findViewById(R.id.video_player);
        tvVideoTitle = findViewById(R.id.tv_video_title);
        // Read once and used twice; if the extra is absent it is null and the title view shows
        // nothing.
        String title = getIntent().getStringExtra(VIDEO_TITLE);
        tvVideoTitle.setText(title);
        videoPlayer.setUp(getIntent().getStringExtra(VIDEO_URL), false, title);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
