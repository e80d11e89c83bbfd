package com.elbevio.cloudlearning.answer;

import com.elbevio.cloudlearning.answer.bean.CorrectFeedBackCallbackBean;
import com.elbevio.cloudlearning.answer.bean.JudgeResultBean;
import com.elbevio.cloudlearning.answer.view.bridgeview.ResponseCallback;
import com.elbevio.cloudlearning.bcmpt.bean.UserAnswer;

import java.util.List;

/**
 * 答题页：AnswerWebBridge 把判题结果和页面（bridge handler）的调用交给它
 */
public interface AnswerView {

    /**
     * judge.js 的判题结果
     */
    void showJudgeResults(List<JudgeResultBean> results);

    /**
     * userOperationCallback：学生在页面上的作答
     */
    void showUserAnswer(UserAnswer answer);

    /**
     * imageViewerCallback：查看大图
     */
    void showMessage(String data);

    /**
     * userOperationPlayAudioCallBack：播放音频
     */
    void showWarning(String data);

    /**
     * userOperationPlayVideoCallBack：播放视频
     */
    void showSuccess(String data);

    /**
     * userOperationGetMoreImageCallBack：页面要更多批改图片，经 callback 回给页面
     */
    void setBridgeView(ResponseCallback callback);

    /**
     * userCorrectFeedBackCallback：订正反馈
     */
    void showCorrectFeedback(CorrectFeedBackCallbackBean bean, ResponseCallback callback);

    /**
     * userFeedBackCallback：解析有误的反馈
     */
    void showCorrectFeedbackError(CorrectFeedBackCallbackBean bean, ResponseCallback callback);

    /**
     * interactive_swiperEvent：互动题翻页
     */
    void showFailure(String data);

    /**
     * interactive_postdata：互动题的作答数据
     */
    void showUploadPath(String data);
}
