/*
 * Loads the recommended follow-up question for one wrong question and reports it through a
 * LoadListener. On the first load for an id, it registers an empty XdCorrectionQuestion in
 * AnswerQuestionManager.correctionQuestions and fetches the error answer so it can store that
 * answer's id. Later loads for the same id go straight to the recommendation step. The first
 * recommendation is stored on the correction entry, and all recommendations go to
 * QuestionDownloader, whose result arrives in onResult and is parsed into content infos for the
 * listener. Failures go to onError, and an empty recommendation list ends with onStart.
 */
package com.elbevio.cloudlearning.answer.question.manager;

import android.app.Activity;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.elbevio.cloudlearning.answer.bean.ErrorAnswerListByLevelBean;
import com.elbevio.cloudlearning.answer.c.ErrorAnswerListRequest;
import com.elbevio.cloudlearning.answer.c.RecommandQuestionRequest;
import com.elbevio.cloudlearning.answer.question.bean.XdAnsQuestionContentInfo;
import com.elbevio.cloudlearning.answer.question.bean.XdCorrectionQuestion;
import com.elbevio.cloudlearning.bcmpt.bean.QuestionInfo;
import com.elbevio.cloudlearning.bcmpt.bean.RecommandQuestionBean;
import com.elbevio.cloudlearning.bcmpt.cache.QuestionCacheHelper;
import com.elbevio.cloudlearning.bcmpt.net.ClHttpException;
import com.elbevio.cloudlearning.bcmpt.net.ErrorCode;
import com.elbevio.cloudlearning.bcmpt.net.GsonProvider;
import com.elbevio.cloudlearning.bcmpt.net.LoadingCallback;
import com.elbevio.cloudlearning.bcmpt.net.ResponseCallback;
import com.elbevio.cloudlearning.bcmpt.util.ClassCourseInfo;
import com.elbevio.cloudlearning.bcmpt.util.DeviceUtils;
import com.elbevio.cloudlearning.bcmpt.util.Logger;
import com.elbevio.cloudlearning.bcmpt.util.StringUtils;
import com.elbevio.cloudlearning.bcmpt.util.TimeUtils;
import com.elbevio.cloudlearning.viewtools.manager.QuestionDownloader;

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance serves the single activity, question id and listener given at construction; start
 * is the entry point.
 */
@NBSInstrumented
public class WrongQuestionLoader implements QuestionDownloader.DownloadCallback {
    private Activity activity;
    private String questionId;
    private LoadListener listener;

    public WrongQuestionLoader(Activity activity, String questionId, LoadListener listener) {
        this.activity = activity;
        this.questionId = questionId;
        this.listener = listener;
    }

    public void start() {
        loadQuestion();
    }

    /**
     * Does nothing for an empty id. The map entry acts as a marker, so only the first load for an
     * id fetches the error answer. A failed fetch removes the entry, which lets a retry start
     * over.
     */
    public void loadQuestion() {
        if (StringUtils.isEmpty(questionId)) {
            return;
        }
        XdCorrectionQuestion correctionQuestion = new XdCorrectionQuestion();
        if (!AnswerQuestionManager.correctionQuestions.containsKey(questionId)) {
            AnswerQuestionManager.correctionQuestions.put(questionId, correctionQuestion);
            fetchErrorAnswer();
        } else {
            fetchRecommendQuestions();
        }
    }

    /**
     * Stores the id of the first error-answer item on the registered entry. It then moves on to
     * recommendations even when the list is null or empty. On failure the entry is removed and the
     * code and message go to the listener, so the recommendation step is never reached.
     */
    public void fetchErrorAnswer() {
        ErrorAnswerListRequest listRequest = new ErrorAnswerListRequest(questionId);
        listRequest.execute(new LoadingCallback<List<ErrorAnswerListByLevelBean>>(activity, true, false, true) {
            @Override
            public void onSuccess(List<ErrorAnswerListByLevelBean> response) {
                if (response != null && response.size() > 0) {
                    ErrorAnswerListByLevelBean item = response.get(0);
                    // The entry was put in place by loadQuestion before this request, so get is
                    // expected to find it.
                    AnswerQuestionManager.correctionQuestions.get(questionId).setErrAsrId(item.getId());
                }
                fetchRecommendQuestions();
            }

            @Override
            public void onFailure(ClHttpException e, String message) {
                AnswerQuestionManager.correctionQuestions.remove(questionId);
                if (listener != null) {
                    listener.onError(e.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Requests recommendations for the current class, the question id and the app version name. It
     * logs the start, success and failure times and hands every outcome to onRecommendResult.
     */
    public void fetchRecommendQuestions() {
        final String classId = ClassCourseInfo.getInstance().getClassId();
        Logger.error("开始拉取错题推送题：" + TimeUtils.formatMinutesSeconds(System.currentTimeMillis()));
        RecommandQuestionRequest request = new RecommandQuestionRequest(classId, questionId, DeviceUtils.getAppVersionName(activity));
        request.execute(new ResponseCallback<List<RecommandQuestionBean>>() {
            @Override
            public void onSuccess(List<RecommandQuestionBean> response) {
                Logger.error("拉取成功：" + TimeUtils.formatMinutesSeconds(System.currentTimeMillis()));
                onRecommendResult(true, response, "", "");
            }

            @Override
            public void onFailure(ClHttpException e, String message) {
                Logger.error("拉取失败：" + TimeUtils.formatMinutesSeconds(System.currentTimeMillis()));
                onRecommendResult(false, null, e.getMessage(), e.getCode());
            }
        });
    }

    /**
     * When the request succeeds with at least one question and the entry is registered, the first
     * bean is stored and all beans are converted and downloaded. An empty or null list, or a
     * missing entry, ends with onStart. A failed request passes its code and message to onError.
     */
    public void onRecommendResult(boolean isSuccess, List<RecommandQuestionBean> questionBeans, String message, String code) {
        if (isSuccess) {
            if (questionBeans != null && questionBeans.size() > 0) {
                XdCorrectionQuestion correctionQuestion = AnswerQuestionManager.correctionQuestions.get(questionId);
                if (correctionQuestion != null) {
                    correctionQuestion.setRecommandQuestionBean(questionBeans.get(0));
                    List<QuestionInfo> mQuestionList = QuestionCacheHelper.questionsFromRecommend(questionBeans);
                    // The loader itself is the download callback, so the outcome arrives in
                    // onResult.
                    new QuestionDownloader(this, activity, mQuestionList, "1");
                } else {
                    if (listener != null) {
                        listener.onStart();
                    }
                }
            } else {
                if (listener != null) {
                    listener.onStart();
                }
            }
        } else {
            if (listener != null) {
                listener.onError(code, message);
            }
        }
    }

    /**
     * Parses the value from getJsonFileDownload of each question as JSON text into a content info,
     * skipping empty values. The first parsed content is stored on the correction entry, and the
     * whole list goes to onSuccess. If nothing parses, no listener method is called. A failed
     * download reports ERROR_INVALID_REQUEST with an empty message.
     */
    @Override
    public void onResult(boolean success, List<QuestionInfo> questionList) {
        if (success) {
            List<XdAnsQuestionContentInfo> contentInfoList = new ArrayList<>();
            for (QuestionInfo questionInfo : questionList) {
                String jsonPath = questionInfo.getJsonFileDownload();
                if (!StringUtils.isEmpty(jsonPath)) {
                    Gson gson = GsonProvider.getGson();
                    XdAnsQuestionContentInfo contentInfo = (XdAnsQuestionContentInfo) (!(gson instanceof Gson)
                            ? gson.fromJson(jsonPath, XdAnsQuestionContentInfo.class)
                            : NBSGsonInstrumentation.fromJson((Gson) gson, jsonPath, XdAnsQuestionContentInfo.class));
                    contentInfoList.add(contentInfo);
                }
            }

            if (contentInfoList.size() > 0) {
                XdCorrectionQuestion correctionQuestion = AnswerQuestionManager.correctionQuestions.get(questionId);
                if (correctionQuestion != null) {
                    correctionQuestion.setQuestionContentInfo(contentInfoList.get(0));
                }
                if (listener != null) {
                    listener.onSuccess(questionId, contentInfoList);
                }
            }
        } else {
            if (listener != null) {
                listener.onError(ErrorCode.ERROR_INVALID_REQUEST, "");
            }
        }
    }

    /**
     * Outcomes of one load: onStart when no recommended question is available, onError with a code
     * and a message, or onSuccess with the parsed contents.
     */
    public interface LoadListener {
        void onStart();

        void onError(String errCode, String errorMessage);

        void onSuccess(String questionId, List<XdAnsQuestionContentInfo> questionInfoList);
    }
}
