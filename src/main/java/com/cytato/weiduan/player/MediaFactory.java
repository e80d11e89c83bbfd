/*
 * Builds a LivePlayer from the listener, line list and surface given to Builder, then passes the
 * optional user, project and version strings on to it. Callers set those strings on Builder, call
 * build, and get the player through getLivePlayer.
 */
package com.cytato.weiduan.player;

import android.view.SurfaceView;

import com.cytato.weiduan.listener.TALLivePlayerListener;

import java.util.List;

public class MediaFactory {
    private static MediaFactory sInstance;
    private LivePlayer livePlayer;

    public LivePlayer getLivePlayer() {
        return livePlayer;
    }

    private MediaFactory(){

    }

    /**
     * Optional strings never set on the builder are passed on as null.
     */
    public MediaFactory(Builder builder) {
        livePlayer = new LivePlayer(builder.listener, builder.lines, builder.playerView);
        livePlayer.setUserId(builder.userid);
        livePlayer.setProjectId(builder.project_id);
        livePlayer.setVersion(builder.version);
    }

    public static class Builder {
        private final List<LineInfo> lines;
        private final SurfaceView playerView;
        private String userid;
        private String project_id;
        private String version;
        TALLivePlayerListener listener;

         /**
          * The listener, line list and surface are fixed at construction; the setters below return
          * the same builder so calls can be chained.
          */
         public Builder(TALLivePlayerListener listener, List<LineInfo> list, SurfaceView surface) {
            this.listener = listener;
            this.lines = list;
            this.playerView = surface;
        }

        public Builder setUserId(String userId) {
            this.userid = userId;
            return Builder.this;
        }

        public Builder setProjectId(String projectId) {
            this.project_id = projectId;
            return Builder.this;
        }

        public Builder setVersion(String version) {
            this.version = version;
            return Builder.this;
        }

        public MediaFactory build() {
            return new MediaFactory(this);
        }
    }
}
