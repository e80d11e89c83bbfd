/*
 * Downloads the zips of only the interactive questions in a level, but reports the complete list
 * back. downloadQuestions stores the full list, keeps the entries whose isInteractive returns
 * true, and runs the inherited sequential download on that subset. When the subset is empty, it
 * reports EMPTY_SUCCESS (1001) at once, with no network work and no dialog.
 */
package com.elbevio.cloudlearning.viewtools.manager;

import android.support.v7.app.AppCompatActivity;

import com.elbevio.cloudlearning.bcmpt.bean.LevelQuestionsBean;
import com.elbevio.cloudlearning.bcmpt.config.PathConfig;
import com.elbevio.cloudlearning.bcmpt.util.Logger;
import com.elbevio.cloudlearning.viewtools.callback.QuestionCallback;

import java.util.ArrayList;
import java.util.List;

public class InteractiveDownloadManager extends DownloadQuesAllManager {

    private List<LevelQuestionsBean> allQuestions;
    private QuestionCallback listener;

    public InteractiveDownloadManager(AppCompatActivity activity, QuestionCallback callback) {
        super(activity);
        this.listener = callback;
    }

    @Override
    public String getDownloadDir() {
        return PathConfig.huDongDir;
    }

    @Override
    public String getModuleName() {
        return null;
    }

    /**
     * Reports allQuestions rather than the downloaded subset, so the callback receives every
     * question of the level, interactive or not.
     */
    @Override
    public void onSuccess(int code, List<LevelQuestionsBean> questions) {
        if (listener != null) {
            listener.onQuestions(code, allQuestions);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        if (listener != null) {
            listener.onError(code, msg);
        }
    }

    public void downloadQuestions(List<LevelQuestionsBean> questions) {
        this.allQuestions = questions;
        List<LevelQuestionsBean> interactiveQuestions = filterInteractiveQuestions();
        if (interactiveQuestions != null && interactiveQuestions.size() > 0) {
            Logger.error("有可下载的互动题");
            startDownload(interactiveQuestions);
        } else {
            Logger.error("无下载的互动题");
            notifyResult(true, DownloadQuesCodeEnum.EMPTY_SUCCESS.code, "");
        }
    }

    /**
     * Builds a new list on each call and keeps the original order; a null or empty allQuestions
     * gives an empty list.
     */
    private List<LevelQuestionsBean> filterInteractiveQuestions() {
        List<LevelQuestionsBean> interactivesQuestions = new ArrayList<>();
        if (allQuestions != null && allQuestions.size() > 0) {
            for (LevelQuestionsBean data : allQuestions) {
                if (data.isInteractive()) {
                    interactivesQuestions.add(data);
                }
            }
        }
        Logger.error("过滤数据：完毕");
        return interactivesQuestions;
    }
}
