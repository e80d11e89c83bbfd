/*
 * Callback contract through which a live player reports events, periodic statistics, status
 * changes and playback errors to its caller.
 */
package com.cytato.weiduan.listener;

import com.cytato.weiduan.player.ITALLivePlayer;
import com.cytato.weiduan.player.TALPlayerStaticsModel;

public interface TALLivePlayerListener {
    void onPlayerEvent(ITALLivePlayer.TALLivePlayerEvent event);

    void onStaticsRate(TALPlayerStaticsModel model);

    void onStatusChanged(ITALLivePlayer.TALLivePlayerStatus status);


    void onPlayError(ITALLivePlayer.TALLivePlayerError errCode);
}
