/*
 * Downloads the zip for a single game level. It first asks the server for the latest version,
 * patches the level bean with the returned version and resource URL, and then hands a one-item
 * list to the inherited sequential download. Results go to the QuestionCallback given at
 * construction; a null callback drops them.
 */
package com.elbevio.cloudlearning.viewtools.manager;

import android.support.v7.app.AppCompatActivity;

import com.elbevio.cloudlearning.bcmpt.bean.LevelQuestionsBean;
import com.elbevio.cloudlearning.bcmpt.config.PathConfig;
import com.elbevio.cloudlearning.bcmpt.net.ClHttpException;
import com.elbevio.cloudlearning.bcmpt.net.ResponseCallback;
import com.elbevio.cloudlearning.bcmpt.util.Logger;
import com.elbevio.cloudlearning.viewtools.bean.GameGetLastVersionBean;
import com.elbevio.cloudlearning.viewtools.callback.QuestionCallback;
import com.elbevio.cloudlearning.viewtools.request.GameLastVersionRequest;

import java.util.ArrayList;
import java.util.List;

public class GameDownloadManager extends DownloadQuesAllManager {

    private QuestionCallback listener;

    public GameDownloadManager(AppCompatActivity activity, QuestionCallback callback) {
        super(activity);
        this.listener = callback;
    }

    @Override
    public String getDownloadDir() {
        return PathConfig.gameDir;
    }

    @Override
    public String getModuleName() {
        return "game";
    }

    @Override
    public void onSuccess(int code, List<LevelQuestionsBean> questions) {
        if (listener != null) {
            listener.onQuestions(code, questions);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        if (listener != null) {
            listener.onError(code, msg);
        }
    }

    /**
     * The download starts only after the version request has answered, whether it succeeded or
     * failed.
     */
    public void download(LevelQuestionsBean bean) {
        fetchLastVersion(bean);
    }

    private void fetchLastVersion(final LevelQuestionsBean levelQuestion) {
        GameLastVersionRequest request = new GameLastVersionRequest(levelQuestion);
        request.load(new ResponseCallback<GameGetLastVersionBean>() {
            @Override
            public void onSuccess(GameGetLastVersionBean returned) {
                applyVersion(levelQuestion, returned);
            }

            @Override
            public void onFailure(ClHttpException exception, String returned) {
                // A failed version lookup is not fatal: the bean keeps the version and zip URL it
                // already had, and validation in startDownload decides whether they are usable.
                applyVersion(levelQuestion, null);
            }
        });
    }

    /**
     * Changes the caller's bean in place when a response arrived, so the caller sees the new
     * version and URL afterwards.
     */
    private void applyVersion(LevelQuestionsBean levelQuestion, GameGetLastVersionBean returned) {
        if (returned != null) {
            levelQuestion.setVersion(returned.getVersion());
            levelQuestion.setZipUrl(returned.getResourceUrl());
        }
        Logger.error("zipUrl:" + levelQuestion.getZipUrl());
        List<LevelQuestionsBean> questionsList = new ArrayList<>();
        questionsList.add(levelQuestion);
        startDownload(questionsList);
    }
}
