/*
 * Delivers the three live stream queries to one listener: the pull stream lists, the stream type
 * and the stream status, each as its own response type.
 */
package com.elbevio.online.model.callback;

import com.elbevio.online.model.response.LiveStreamInfoResponse;
import com.elbevio.online.model.response.LiveStreamStatusResponse;
import com.elbevio.online.model.response.LiveStreamTypeResponse;

public interface LiveStreamCallback extends BaseCallback {
    void onLiveStreamInfo(LiveStreamInfoResponse liveStreamInfoResponse);
    void onLiveStreamType(LiveStreamTypeResponse liveStreamTypeResponse);
    void onLiveStreamStatus(LiveStreamStatusResponse liveStreamStatusResponse);
}
