/*
 * Loads the JSON content of a set of questions into their QuestionInfo objects, using stored
 * copies where possible and downloading the rest, then reports one overall result. Creating an
 * instance starts the work at once: init keeps the callback, a soft reference to the activity and
 * the list, then calls downloadAll. Every question that finishes, from storage or the network,
 * increments pendingCount. When the count reaches the round's total, retryFailed reports success,
 * gives up, or starts a new round with only the failures. A downloadFlag of "1" forces network
 * downloads and skips writing back through QuestionCacheHelper.
 */
package com.elbevio.cloudlearning.viewtools.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.elbevio.bclib.log.Logger;
import com.elbevio.bclib.network.HttpClient;
import com.elbevio.bclib.network.callback.FileParser;
import com.elbevio.bclib.network.model.Progress;
import com.elbevio.bclib.network.core.CallResult;
import com.elbevio.bclib.util.IoUtils;
import com.elbevio.bclib.util.LocalFileChecker;
import com.elbevio.cloudlearning.bcmpt.bean.AnswerQuestionJson;
import com.elbevio.cloudlearning.bcmpt.bean.QuestionInfo;
import com.elbevio.cloudlearning.bcmpt.cache.QuestionCacheHelper;
import com.elbevio.cloudlearning.bcmpt.config.PathConfig;
import com.elbevio.cloudlearning.bcmpt.util.CustomToast;
import com.elbevio.cloudlearning.bcmpt.util.DeviceUtils;
import com.elbevio.cloudlearning.viewtools.dialog.DialogUtils;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 题目下载器：下载失败的题目会重试
 * 缓存目录：{@link PathConfig#questionsDir}
 */
public class QuestionDownloader {

    public interface DownloadCallback {

        /**
         * @param isSuccess 是否全部成功，{@code false}只要有一个失败
         * @param questions 传入的题目列表
         */
        void onResult(boolean isSuccess, List<QuestionInfo> questions);
    }

    private String cacheDir;
    private List<QuestionInfo> questions; // 待下载的题目
    private List<QuestionInfo> cachedQuestions; // 已缓存（下载成功）的题目对象
    private List<QuestionInfo> failedQuestions; // 下载失败的题目
    private DownloadCallback listener;
    /**
     * Held softly so the downloader does not keep the activity alive; get() can return null once
     * the activity has been collected.
     */
    private SoftReference<Activity> activityRef;

    private int maxRetries; // 失败后最大重试次数
    private int retryCount; // 当前失败重试次数 < maxRetries
    /**
     * Compared with the size of the current round, not the whole list: the first round counts
     * every question, and each retry round counts only the re-downloaded failures.
     */
    private int pendingCount; // 本轮已处理完的数量
    private String downloadFlag;

    public QuestionDownloader(DownloadCallback listener, Activity activity, List<QuestionInfo> questions) {
        this.cacheDir = PathConfig.questionsDir;
        this.cachedQuestions = new ArrayList<>();
        this.failedQuestions = new ArrayList<>();

        this.maxRetries = 3;
        this.retryCount = 0;
        this.pendingCount = 0;

        init(listener, activity, questions);
    }

    /**
     * Same as the other constructor, but it records downloadFlag before init runs, because
     * downloadAll reads the flag immediately.
     */
    public QuestionDownloader(DownloadCallback listener, Activity activity, List<QuestionInfo> questions, String downloadFlag) {
        this.downloadFlag = downloadFlag;
        this.cacheDir = PathConfig.questionsDir;
        this.cachedQuestions = new ArrayList<>();
        this.failedQuestions = new ArrayList<>();

        this.maxRetries = 3;
        this.retryCount = 0;
        this.pendingCount = 0;

        init(listener, activity, questions);
    }

    private void init(DownloadCallback listener, Activity activity, List<QuestionInfo> questions) {
        this.listener = listener;
        this.activityRef = new SoftReference<>(activity);
        this.questions = questions;
        downloadAll(this.questions);
    }

    private void downloadAll(List<QuestionInfo> questions) {
        // 没有题目，判定失败
        if (questions == null || questions.size() == 0) {
            DialogUtils.getInstance().showMapToast(activityRef.get(), "获取题目失败，请尝试重新进入关卡!");
            if (listener != null) {
                listener.onResult(false, this.questions);
            }
            return;
        }

        // With no network the whole batch fails here, before any question is looked up in storage.
        if (!DeviceUtils.isNetworkAvailable(activityRef.get())) {
            CustomToast.getInstance().showTextToast(activityRef.get(), "网络出问题了，请检查网络", false);
            if (listener != null) {
                listener.onResult(false, this.questions);
            }
            return;
        }

        File dir = new File(cacheDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Reset at the start of a batch, so every batch gets the full maxRetries retry rounds.
        retryCount = 0;
        for (QuestionInfo questionInfo : questions) {
            if (questionInfo == null || TextUtils.isEmpty(questionInfo.getFileUrl())) {
                DialogUtils.getInstance().showMapToast(activityRef.get(), "获取题目失败，请尝试重新进入关卡!");
                if (listener != null) {
                    listener.onResult(false, this.questions);
                }
                return;
            }

            // Without flag "1", a URL for which QuestionCacheHelper.isNotDownloaded returns true
            // is loaded from the stored JSON with no request; parsing decides whether it counts as
            // cached or failed.
            if ((TextUtils.isEmpty(this.downloadFlag) || !"1".equals(downloadFlag)) && QuestionCacheHelper.isNotDownloaded(questionInfo.getFileUrl())) {
                if (parseCachedFile(questionInfo)) {
                    cachedQuestions.add(questionInfo);
                } else {
                    failedQuestions.add(questionInfo);
                }
                pendingCount++;

                // Stored entries count toward the round total too, so the round can end here if
                // the last question to finish is a stored one.
                if (pendingCount == questions.size()) {
                    retryFailed();
                }
                continue;
            }

            downloadOne(questionInfo, questions.size());
        }
    }

    /**
     * total is the size of the round this request belongs to; both callbacks compare pendingCount
     * with it to detect the end of the round.
     */
    private void downloadOne(final QuestionInfo info, final int total) {
        HttpClient.get(info.getFileUrl()).tag(this).execute(new FileParser(cacheDir, "") {

            @Override
            public void onFailure(CallResult<File> response) {
                super.onFailure(response);
                Logger.d("onError");

                failedQuestions.add(info);
                pendingCount++;
                if (pendingCount == total) {
                    retryFailed();
                }
            }

            @Override
            public void onSuccess(CallResult<File> response) {
                super.onSuccess(response);
                // A finished HTTP transfer still counts as failed unless the file on disk can be
                // read and parsed and, without flag "1", written back through QuestionCacheHelper.
                if (isCached(info)) {
                    pendingCount++;
                    cachedQuestions.add(info);
                    if (pendingCount == total) {
                        retryFailed();
                    }
                } else {
                    failedQuestions.add(info);
                    pendingCount++;
                    if (pendingCount == total) {
                        retryFailed();
                    }
                }
            }

            @Override
            public void updateProgress(Progress progress) {
                super.updateProgress(progress);
            }
        });
    }

    private void retryFailed() {
        pendingCount = 0;
        if (failedQuestions.size() == 0) { // 题目全部下载成功
            retryCount = 0;
            if (listener != null) {
                listener.onResult(true, this.questions);
            }
            return;
        }

        if (retryCount >= maxRetries) { // 重试超过最大次数退出
            failedQuestions.clear();
            retryCount = 0;
            if (listener != null) {
                listener.onResult(false, this.questions);
            }
        } else { // 重试下载
            // Example: five questions with two failures end round one at pendingCount 5;
            // retryCount becomes 1 and two downloads run with total 2. With maxRetries at 3, a
            // question is tried at most four times before the batch reports false.
            retryCount++;
            // Copied and then cleared, so failures from the new round collect in an empty
            // failedQuestions, separate from the list being iterated.
            List<QuestionInfo> withdraw = new ArrayList<>();
            withdraw.addAll(failedQuestions);
            failedQuestions.clear();

            // 只重试失败的题目，已下载成功的题目忽略
            if (withdraw.size() > 0) {
                for (QuestionInfo info : withdraw) {
                    downloadOne(info, withdraw.size());
                }
            }
        }
    }

    /**
     * Gets the stored JSON for the question's URL from QuestionCacheHelper and loads it into info
     * through parseJson.
     */
    public boolean parseCachedFile(QuestionInfo info) {
        return parseJson(QuestionCacheHelper.getDownloadJsonByFileUrl(info.getFileUrl()), info);
    }

    /**
     * Checks the first JSON value to choose a path. An object is mapped with Gson into
     * AnswerQuestionJson and succeeds only if the result is non-null. An array is kept as raw text
     * only. Any other value, empty input or a parse exception gives false. The stored text has
     * every single quote doubled, e.g. it's becomes it''s.
     */
    public boolean parseJson(String json, QuestionInfo info) {
        boolean success = false;
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONTokener jsonParser = new JSONTokener(json);
                Object returnObj = jsonParser.nextValue();
                if (returnObj instanceof JSONObject) {
                    AnswerQuestionJson data = new Gson().fromJson(json, AnswerQuestionJson.class);
                    info.setAnswerQuestionJson(data);
                    info.setJsonFileDownload(json.replaceAll("'", "''"));
                    success = data != null;
                } else if (returnObj instanceof JSONArray) {
                    info.setJsonFileDownload(json.replaceAll("'", "''"));
                    success = true;
                }
            } catch (Exception e) {
                Logger.tag("DownloadManager-----parseJson").d("log=" + e.getMessage());
            }
        }
        return success;
    }

    public boolean isCached(QuestionInfo info) {
        if (info == null || TextUtils.isEmpty(info.getFileUrl())) {
            return false;
        }

        // The local file is expected at cacheDir followed by the last path segment of the URL.
        final String json = cacheDir + fileNameOf(info.getFileUrl());
        if (!LocalFileChecker.exists(json)) {
            return false;
        }

        String content;
        try {
            content = IoUtils.readFileByPath(json);
        } catch (Exception e) {
            return false;
        }
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        if (parseJson(content, info)) {
            // With flag "1" a successful parse is enough; otherwise the result of
            // updateDownloadJson decides.
            if (!TextUtils.isEmpty(downloadFlag) && "1".equals(downloadFlag)) {
                return true;
            }
            return QuestionCacheHelper.updateDownloadJson(info);
        }
        return false;
    }

    /**
     * Returns the text after the last slash, e.g. .../q/12.json gives 12.json; a URL with no slash
     * is returned whole, because lastIndexOf gives -1 and the substring starts at 0.
     */
    private String fileNameOf(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return url.substring(url.lastIndexOf("/") + 1);
    }
}
