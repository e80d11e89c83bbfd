/*
 * Callbacks a host implements to receive answering events: answers, audio and video playback,
 * feedback checks and load-more requests. The methods that take a ResponseCallback let the host
 * send a result back.
 */
package com.elbevio.cloudlearning.answer.question.callback;

import com.elbevio.cloudlearning.answer.question.bean.XdLoadMoreDetail;
import com.elbevio.cloudlearning.answer.question.bean.XdUserAnswer;
import com.elbevio.cloudlearning.answer.view.bridgeview.ResponseCallback;

public interface XdAnswerCallback {

    //选择题、填空题的作答
    void onAnswer(XdUserAnswer userAnswer);

    //播放音频
    void onPlayAudio(String data, ResponseCallback callback);

    //查询点评状态
    void onCheckFeedback(String data, ResponseCallback callback);

    //播放视频
    void onPlayVideo(String data);

    //预览视频
    void onPreviewVideo(String data);

    void onLoadMore(XdLoadMoreDetail moreDetail, ResponseCallback callback);

    //点评
    void onFeedback(ResponseCallback callback);

}
