/*
 * Downloads the question zips of a list of levels one at a time and reports one overall result.
 * startDownload stores the list and validates every entry. If validation fails, it shows a toast
 * and reports the failure once the toast is dismissed. Otherwise it loads the entry at
 * downloadIndex, and each success calls downloadNext, which moves on to the next entry until the
 * list is exhausted. Subclasses supply the target directory and module name and receive the result
 * through onSuccess and onFailure.
 */
package com.elbevio.cloudlearning.viewtools.manager;

import android.content.DialogInterface;
import android.support.v7.app.AppCompatActivity;

import com.elbevio.cloudlearning.bcmpt.bean.LevelQuestionsBean;
import com.elbevio.cloudlearning.bcmpt.util.Logger;
import com.elbevio.cloudlearning.bcmpt.util.StringUtils;
import com.elbevio.cloudlearning.viewtools.dialog.DialogUtils;

import java.util.List;

public abstract class DownloadQuesAllManager {

    protected AppCompatActivity activity;
    private List<LevelQuestionsBean> questions;
    /**
     * Position of the entry being downloaded; both the final success path and the failure callback
     * reset it to 0, so the next startDownload begins at the first entry.
     */
    private int downloadIndex;

    /**
     * Result codes passed to onSuccess and onFailure: positive values mean success, negative
     * values mean failure.
     */
    public enum DownloadQuesCodeEnum {
        // 成功
        DOWNLOAD_SUCCESS(1000),      // 下载成功
        EMPTY_SUCCESS(1001),         // 无可下载数据
        DATA_HAVE_SUCCESS(1002),     // 已下载，无需下载

        // 失败
        DOWNLOAD_FAILURE(-2000),     // 下载失败
        UNCOMPRESS_FAILURE(-2001),   // 解压失败
        DOWNLOAD_DATA_FAILURE(-2002),// 没有数据
        DOWNLOAD_ALL_DATA_FAILURE(-2003);// 数据中有不完整的项，失败

        public int code;

        DownloadQuesCodeEnum(int code) {
            this.code = code;
        }
    }

    public abstract void onSuccess(int code, List<LevelQuestionsBean> questions);
    public abstract void onFailure(int code, String msg);
    public abstract String getDownloadDir();
    public abstract String getModuleName();

    public DownloadQuesAllManager(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * Routes a result to the subclass hooks; a success always carries the list from the latest
     * startDownload, while a failure carries only the code and message.
     */
    protected void notifyResult(boolean isSuccess, int code, String msg) {
        if (isSuccess) {
            onSuccess(code, questions);
        } else {
            onFailure(code, msg);
        }
    }

    public void startDownload(List<LevelQuestionsBean> questionsBeans) {

        this.questions = questionsBeans;
        // 数据验证
        final int code = validateData();
        // A non-zero code, e.g. -2003, is shown in the toast text, and the failure is reported
        // only after the user dismisses it; no download is attempted in that case.
        if (code != 0) {
            final String msg = "内容加载失败，请稍后再试(" + code + ")";
            DialogUtils.getInstance().showMapToastWithDismiss(activity, msg, new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    notifyResult(false, code, msg);
                }
            });
            return;
        }

        // 下载
        LevelQuestionsBean questionsBean = questionsBeans.get(downloadIndex);
        downloadZip(questionsBean);
        Logger.error("单线程下载");
    }

    /**
     * 数据验证，全部完整时返回0
     */
    private int validateData() {
        int code = 0;
        boolean isValidateData = true;
        // A null or empty list gives DOWNLOAD_DATA_FAILURE (-2002); the loop stops at the first
        // null entry or the first entry whose checked fields fail the StringUtils tests, giving
        // DOWNLOAD_ALL_DATA_FAILURE (-2003).
        if (questions != null && questions.size() > 0) {
            for (LevelQuestionsBean data : questions) {
                if (data == null
                        || StringUtils.isEmpty(data.getLibraryId())
                        || StringUtils.isEmpty("" + data.getQstType())
                        || StringUtils.isEmpty(data.getModuleId())
                        || StringUtils.isEmpty(data.getZipVersion())
                        || StringUtils.isEmpty(data.getZipUrl())
                        || StringUtils.isBlank(data.getZipUrl())
                        || StringUtils.isNullText(data.getZipUrl())) {
                    code = DownloadQuesCodeEnum.DOWNLOAD_ALL_DATA_FAILURE.code;
                    isValidateData = false;
                    break;
                }
            }
        } else {
            code =  DownloadQuesCodeEnum.DOWNLOAD_DATA_FAILURE.code;
            isValidateData = false;
        }
        Logger.error("验证完成性：" + isValidateData);
        return code;
    }

    private void downloadZip(LevelQuestionsBean bean) {

        Logger.error("一共" + questions.size() + "个文件需要下载");
        Logger.error("开始第" + downloadIndex + "次下载");
        Logger.error("URL下载地址：" + bean.getZipUrl());
        /**
         * zip下载
         */
        QuestionZipLoader zipLoader = new QuestionZipLoader(activity, getDownloadDir(), getModuleName(), new QuestionZipLoader.LoadCallback() {
            @Override
            public void onSuccess(int questionType, LevelQuestionsBean questionsBean) {
                downloadNext();
            }

            @Override
            public void onFailure(int code, String message) {
                // One failure aborts the whole batch: the remaining entries are not loaded, and
                // the index is reset for a later run.
                downloadIndex = 0;
                notifyResult(false, code, message);
            }
        });
        zipLoader.load(bean);
    }

    /**
     * 下载下一个
     */
    private void downloadNext() {
        Logger.error("第" + downloadIndex + "下载成功：");
        downloadIndex++;
        // Example with three entries: indexes 0, 1 and 2 load in turn; after the third success the
        // index becomes 3, which exceeds size-1 = 2, so success is reported and the index goes
        // back to 0.
        if (downloadIndex <= questions.size() - 1) {
            downloadZip(questions.get(downloadIndex));
        } else {
            downloadIndex = 0;
            Logger.error("全部下载成功" + downloadIndex + "===一共需要" + questions.size() + "下载");
            notifyResult(true, DownloadQuesCodeEnum.DOWNLOAD_SUCCESS.code, "");
        }
    }
}
