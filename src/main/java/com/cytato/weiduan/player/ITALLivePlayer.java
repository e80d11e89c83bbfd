/*
 * Contract for a live player that plays one of several stream lines, switches between them on
 * request or automatically, and can mute and report buffering. The nested enums are the vocabulary
 * shared with TALLivePlayerListener: statuses, events and errors go out through its callbacks,
 * while the connect type and auto-change reasons describe how and why a line switch happened.
 */
package com.cytato.weiduan.player;

import java.util.List;

public interface ITALLivePlayer {
    void play();
    void stop();
    void destroy();

    void setUserId(String userId);

    void setProjectId (String projectId);
    void setVersion (String version);

    LineInfo getCurrentLineInfo();

    void setAutoChangeLineEnable(boolean isEnable);

    void setBufferReportEnable(boolean isEnable);

    /**
     * Sets the candidate lines; getCurrentLineInfo reports which of them is in use.
     */
    void setLineInfoList(List<LineInfo> lineInfoList);

    /**
     * 是否处于播放状态
     */
    boolean isPlaying();

    /**
     * 手动切换线路
     * @param lineInfoModel
     */
    void manualChangeLine(LineInfo lineInfoModel);

    /**
     * 静音
     * @param isMuted 是否静音
     */
    void mute(boolean isMuted);

    boolean isMuted();

    enum CurrentConnectType {
        ConnectTypeDefault, // 默认无情况
        ConnectTypeManual, //手动切换
        ConnectTypeAuto, //自动切换
    }

    /**
     * Each reason carries an explicit code from 1 to 8 in declaration order, so getValue is one
     * more than the ordinal: BufferTimeout gives 4 while its ordinal is 3.
     */
    enum PlayerAutoChangeLineReason {
        PlayerAutoChangeLineReasonConnectTimeout(1),
        PlayerAutoChangeLineReasonFirstVideoSizeTimeout(2),
        PlayerAutoChangeLineReasonUpdateTimeout(3),
        PlayerAutoChangeLineReasonBufferTimeout(4),
        PlayerAutoChangeLineReasonConnectStreamFailedError(5),
        PlayerAutoChangeLineReasonBadStreamError(6),
        PlayerAutoChangeLineReasonEndOfStreamError(7),
        PlayerAutoChangeLineReasonInternalError(8);

        PlayerAutoChangeLineReason(int value) {
            this.value = value;
        }

        private final int value;

        public int getValue() {
            return value;
        }
    }

    enum TALLivePlayerStatus {
        TALLivePlayerStatusStarted,
        TALLivePlayerStatusStartBuffering,
        TALLivePlayerStatusStopBuffering,
        TALLivePlayerStatusStopped,

        TALLivePlayerStatusVideoSize,
        TALLivePlayerStatusNetworkConnected,
        TALLivePlayerStatusFirstPacket,
    }

    enum TALLivePlayerEvent {
        TALLivePlayerEventUnknown,
        TALLivePlayerEventSeriousBuffer,
        TALLivePlayerEventManualChangeLineSuccess,
        TALLivePlayerEventManualChangeLineTimeout,
        TALivePlayerEventReplayTimeout,
        TALLivePlayerEventAutoChangeLineStart,
        TALLivePlayerEventAutoChangeLineSuccess,
        TALLivePlayerEventAutoChangeLineOverTimes
    }

    /**
     * NoError is itself a member of this enum, so code that receives a value here cannot assume
     * that every value signals a failure.
     */
    enum TALLivePlayerError {
        TALLivePlayerErrorUnknown,
        TALLivePlayerErrorNoError,
        TALLivePlayerErrorInternalError,

        TALLivePlayerErrorConnectStreamFailed,

        TALLivePlayerErrorBadStream, //播放过程中出错
        TALLivePlayerErrorEndOfStream,
    }


}
