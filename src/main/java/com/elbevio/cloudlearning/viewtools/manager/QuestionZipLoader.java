/*
 * Makes sure a question package is unpacked on local storage, then reports the unpacked folder
 * through LoadCallback. load builds every path from the question. It returns at once when the key
 * folder and its version folder both already hold files. Otherwise it fills the version folder,
 * either by copying the zip from the app assets on an IO thread or by downloading it over HTTP.
 * Both sources end in unzipFile, and a failed assets copy, or an exception while unpacking a
 * copied zip, falls back to the download. Every final outcome passes through notifyResult, and
 * because the path fields are shared state set by prepareDirs, load must run first.
 */
package com.elbevio.cloudlearning.viewtools.manager;

import android.support.v7.app.AppCompatActivity;

import com.elbevio.bclib.network.HttpClient;
import com.elbevio.bclib.network.callback.FileParser;
import com.elbevio.bclib.network.model.Progress;
import com.elbevio.bclib.network.core.CallResult;
import com.elbevio.bclib.util.FileManager;
import com.elbevio.cloudlearning.bcmpt.bean.LevelQuestionsBean;
import com.elbevio.cloudlearning.bcmpt.util.Logger;
import com.elbevio.cloudlearning.bcmpt.util.StringUtils;
import com.elbevio.cloudlearning.viewtools.callback.StartFinishCallback;
import com.elbevio.cloudlearning.viewtools.dialog.DialogUtils;
import com.elbevio.cloudlearning.viewtools.dialog.ZipUtils;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 题目压缩包下载管理器
 *
 */
public class QuestionZipLoader {
    /**
     * Used to read assets, to show toasts and as the tag of the HTTP request.
     */
    private AppCompatActivity activity;
    /**
     * May be null, in which case notifyResult reports nothing.
     */
    private LoadCallback callback;
    private LevelQuestionsBean question;
    private String baseDir;
    private String assetsDir;
    private String questionDir;
    /**
     * Per-version folder under questionDir: the download target, the copy target and the unzip
     * destination.
     */
    private String versionDir;
    private final String zipSuffix = ".zip";
    /**
     * Name looked for in assetsDir and written to localZipPath; the network path uses the URL's
     * file name instead.
     */
    private String zipFileName;
    private String targetPath;
    private String localZipPath;
    /**
     * Final unpacked folder, written into the question only on success.
     */
    private String nativeSdkUrl;
    /**
     * Set only by copyFromAssets; stays null on the pure network path.
     */
    private Subscription subscription;

    /**
     * baseDir is joined directly to the key with no separator, so it should end with one; an empty
     * assetsDir skips the assets lookup.
     */
    public QuestionZipLoader(AppCompatActivity activity,
                             String baseDir,
                             String assetsDir,
                             LoadCallback callback) {
        this.activity = activity;
        this.callback = callback;
        this.baseDir = baseDir;
        this.assetsDir = assetsDir;
    }

    /**
     * 题目下载回调接口
     */
    public interface LoadCallback {
        /**
         * 下载成功
         * @param code 执行中间状态与最终结果的区分码
         * @param result 更新后的结果，由于题目返回的nativePath 属性
         */
        void onSuccess(int code, LevelQuestionsBean result);

        /**
         * 下载失败
         */
        void onFailure(int code, String message);
    }

    /**
     * 通知下载结果
     */
    private void notifyResult(boolean success, int code, String errorMsg) {
        // Cancelling stops the assets Flowable from delivering anything after the final result.
        if (subscription != null) {
            subscription.cancel();
        }
        if (callback != null) {
            if (success) {
                // Done before onSuccess so the callback sees the path, including on the
                // already-cached branch.
                updateNativeSdkUrl();
                callback.onSuccess(code, question);
            } else {
                callback.onFailure(code, errorMsg);
            }
        }
    }

    /**
     * 初始化下载的目标路径
     */
    private void prepareDirs() {
        // prepareDirs runs before the null check in load, and each builder returns an empty string
        // for a null question, so this step cannot throw on null.
        questionDir = buildQuestionDir();
        versionDir = buildVersionDir();
        zipFileName = buildZipFileName();
        // targetPath is relative to the asset root, while localZipPath is the copy's destination
        // inside versionDir.
        targetPath = assetsDir + File.separator + zipFileName;
        localZipPath = versionDir + zipFileName;
        nativeSdkUrl = buildZipPath();
    }

    /**
     * 入口函数
     */
    public void load(LevelQuestionsBean question) {
        // Stored in a field because the path builders and the asynchronous callbacks all read it
        // later.
        this.question = question;
        //1.初始化目标路径
        prepareDirs();
        //2.判断题目参数是否完整
        if (question == null || StringUtils.isEmpty(question.getLibraryId())
                || StringUtils.isEmpty(question.getQstType() + "")
                || StringUtils.isEmpty(question.getModuleId())
                || StringUtils.isEmpty(question.getZipVersion())
                || StringUtils.isEmpty(question.getZipUrl())
                || StringUtils.isBlank(question.getZipUrl())) {
            // Missing data ends here with DOWNLOAD_DATA_FAILURE, before anything is deleted,
            // copied or downloaded.
            Logger.error("文件下载失败：内容缺失");
            String errorMsg = "内容加载失败，请稍后再试(" + DownloadQuesAllManager.DownloadQuesCodeEnum.DOWNLOAD_DATA_FAILURE.code + ")";
            DialogUtils.getInstance().showMapToast(activity, errorMsg);
            notifyResult(false, DownloadQuesAllManager.DownloadQuesCodeEnum.DOWNLOAD_DATA_FAILURE.code, errorMsg);
            return;
        }
        //3.检验是否已下载
        //是否有题目文件夹
        boolean isRightVersion = false;
        // True only when the key folder exists and lists at least one path; an empty questionDir
        // leaves it false.
        if (!StringUtils.isEmpty(questionDir)) {
            if (FileManager.pathIsExists(questionDir) && FileManager.getAllPath(questionDir).size() > 0) {
                isRightVersion = true;
            } else {
                isRightVersion = false;
            }
        }
        Logger.error("文件下载type地址：" + questionDir);
        //是否有当前版本文件夹
        boolean isRightType = false;
        // Same test for the version folder; an existing but empty folder counts as absent.
        if (!StringUtils.isEmpty(versionDir)) {//如果有 判断版本号
            if (FileManager.pathIsExists(versionDir) && FileManager.getAllPath(versionDir).size() > 0) {//有版本号
                isRightType = true;
            } else {//版本号不对
                isRightType = false;
            }
        }
        Logger.error("文件下载version地址：" + versionDir);
        // Only when both folders hold files is the cache reused, and the result then carries
        // DATA_HAVE_SUCCESS.
        if (isRightVersion && isRightType) {//都有
            Logger.error("文件下载过");
            //缓存路径有效
            notifyResult(true, DownloadQuesAllManager.DownloadQuesCodeEnum.DATA_HAVE_SUCCESS.code, "");
        } else {
            //版本号不同或者无版本号
            if (isRightVersion) {//不是这个版本号
                // Reached when the key folder has content but this version folder does not; when
                // both are empty nothing is deleted.
                FileManager.deleteFolderFile(questionDir);
                Logger.error("不是最新版本号，清理文件夹中所有文件");
            }
            //4.分支选择从assets拷贝或网络下载
            if (!StringUtils.isEmpty(assetsDir) && existsInAssets()) {
                Logger.error("拷贝文件");
                copyFromAssets();
            } else {
                //assets没有包含题目，从网络下载
                downloadFromNetwork();
            }
        }
    }

    /**
     * 从网络下载题目
     */
    private void downloadFromNetwork() {
        Logger.error("下载文件");
        Logger.error("开始下载地址本地：" + versionDir);
        Logger.error("开始下载地址URL：" + question.getZipUrl());
        // The file is saved under versionDir, which is exactly where unzipFile looks for it.
        HttpClient.get(question.getZipUrl())
                .tag(activity)
                .execute(new FileParser(versionDir, "") {
                    @Override
                    public void onSuccess(CallResult<File> result) {
                        super.onSuccess(result);
                        Logger.error("下载成功，开始解压");
                        // The unpack source name is derived from the URL, not from zipFileName, so
                        // it matches the downloaded file.
                        String srcFileName = ZipUtils.getFileName(question.getZipUrl());
                        unzipFile(srcFileName, false);
                    }

                    @Override
                    public void onFailure(CallResult<File> result) {
                        Logger.error("下载失败,原因：" + result.getError());
                        super.onFailure(result);
                        // The whole key folder is cleared because the cache check only tests for
                        // non-empty folders, so partial leftovers would later pass as downloaded.
                        FileManager.deleteFolderFile(questionDir);
                        //题目包下载失败，更新失败回调并提示（请稍后重试）
                        reportFailure(DownloadQuesAllManager.DownloadQuesCodeEnum.DOWNLOAD_FAILURE.code);
                    }

                    @Override
                    public void updateProgress(Progress progress) {
                        // Long arithmetic before the cast, e.g. 512 of 2048 bytes gives
                        // 512*100/2048 = 25.
                        Logger.error("正在下载:" + (int) (progress.currentSize * 100L / progress.totalSize));
                        super.updateProgress(progress);
                    }
                });
    }

    /**
     * 解压题目包
     *
     * @param srcFileName 题目包压缩包名称
     * @param isCopy      是否来自assets拷贝，出错时改为网络下载
     */
    private void unzipFile(String srcFileName, boolean isCopy) {
        Logger.error("解压的文件名称：" + srcFileName);
        Logger.error("解压的文件路径：" + versionDir + srcFileName);
        // Unpacks into a separate "_copy" folder so that the final nativeSdkUrl name appears only
        // through the rename after unpacking finishes.
        try {
            //解压该目录下的文件
            ZipUtils.unzip(versionDir + srcFileName, versionDir + ZipUtils.getZipName(srcFileName + "_copy" + File.separator),
                    new StartFinishCallback() {
                        @Override
                        public void onStart() {
                            Logger.error("解压中");
                        }

                        @Override
                        public void onFinish() {
                            Logger.error("解压完毕");
                            // Removes any folder under the plain zip name and the zip itself, then
                            // renames the "_copy" folder. A false rename reports
                            // UNCOMPRESS_FAILURE even for an assets copy, with no network retry.
                            try {
                                //删除原压缩包解压的文件夹
                                ZipUtils.clearDir(versionDir + ZipUtils.getZipName(srcFileName));
                                //删除原压缩包文件
                                ZipUtils.clearDir(versionDir + srcFileName);
                                //重命名
                                if (ZipUtils.rename(versionDir + ZipUtils.getZipName(srcFileName + "_copy"), nativeSdkUrl)) {
                                    //解压完事
                                    notifyResult(true, DownloadQuesAllManager.DownloadQuesCodeEnum.DOWNLOAD_SUCCESS.code, "");
                                } else {
                                    //解压失败，更新失败回调并提示（请稍后重试）
                                    reportFailure(DownloadQuesAllManager.DownloadQuesCodeEnum.UNCOMPRESS_FAILURE.code);
                                }
                            } catch (Exception e) {
                                Logger.error("解压异常2");
                                e.printStackTrace();
                                // Clears partial output; an assets copy then retries from the
                                // network, while a download is reported as failed.
                                FileManager.deleteFolderFile(questionDir);
                                if (isCopy) {
                                    downloadFromNetwork();
                                } else {
                                    //解压失败，更新失败回调并提示（请稍后重试）
                                    reportFailure(DownloadQuesAllManager.DownloadQuesCodeEnum.UNCOMPRESS_FAILURE.code);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            Logger.error("解压异常1");
            e.printStackTrace();
            // Exceptions thrown by unzip itself get the same cleanup and the same choice between
            // retry and failure.
            FileManager.deleteFolderFile(questionDir);
            if (isCopy) {
                downloadFromNetwork();
            } else {
                //解压失败，更新失败回调并提示（请稍后重试）
                reportFailure(DownloadQuesAllManager.DownloadQuesCodeEnum.UNCOMPRESS_FAILURE.code);
            }
        }
    }

    /**
     * 报告下载或解压失败
     *
     * @param code 错误码
     */
    private void reportFailure(int code) {
        // The code is put in parentheses so the toast and the failure callback carry the same
        // text.
        String errorMsg = "内容加载失败，请稍后再试(" + code + ")";
        DialogUtils.getInstance().showMapToast(activity, errorMsg);
        notifyResult(false, code, errorMsg);
    }

    /**
     * 从本地拷贝文件
     */
    private void copyFromAssets() {
        // Emits exactly one Boolean and then completes. The copy runs on the IO thread, while the
        // result, and therefore unzipFile or the download, is handled on the main thread.
        Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(FlowableEmitter<Boolean> emitter) throws Exception {
                if (copyAssetToFile(targetPath, localZipPath)) {
                    emitter.onNext(true);
                } else {
                    // Clears any partial zip before the subscriber falls back to the network
                    // download.
                    FileManager.deleteFolderFile(questionDir);
                    emitter.onNext(false);
                }
                emitter.onComplete();
            }
        }, BackpressureStrategy.ERROR)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // Kept so notifyResult can cancel it; the unbounded request means the
                        // ERROR backpressure strategy cannot trip on the single item.
                        subscription = s;
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(Object aBoolean) {
                        handleResult((Boolean) aBoolean);
                    }

                    /**
                     * 处理拷贝题目包的结果
                     *
                     * @param aBoolean 是否拷贝成功
                     */
                    public void handleResult(Boolean aBoolean) {
                        if (aBoolean) {//拷贝成功
                            Logger.error("拷贝成功");
                            // isCopy is true here, which enables the network fallback if unpacking
                            // throws.
                            unzipFile(zipFileName, true);
                        } else {//拷贝失败
                            Logger.error("拷贝失败");
                            downloadFromNetwork();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 判断assets文件夹中是否有需要的文件
     */
    private boolean existsInAssets() {
        boolean isExist = false;
        try {
            // Lists assetsDir relative to the asset root and looks for an exact, case-sensitive
            // match. An exception leaves the result false, which leads to the network download.
            String[] fileNames = activity.getAssets().list(assetsDir);
            if (fileNames != null && fileNames.length > 0) {
                for (int i = 0; i < fileNames.length; i++) {
                    if (fileNames[i].equals(zipFileName)) {
                        isExist = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.error("assets本地文件路径：" + assetsDir);
        Logger.error("assets文件名称    ：" + zipFileName);
        Logger.error("assets是否包含文件：" + isExist);
        return isExist;
    }

    /**
     * 复制单个assets文件到本地
     *
     * @param path          assets中的文件路径
     * @param localFilePath 本地目标文件路径
     * @return 是否拷贝成功
     */
    private boolean copyAssetToFile(String path, String localFilePath) {
        boolean result = false;
        InputStream is = null;
        FileOutputStream bos = null;
        try {
            // The parent folder is created because versionDir may not exist yet, or may just have
            // been cleared.
            File mFile = new File(localFilePath);
            if (!mFile.getParentFile().exists()) {
                mFile.getParentFile().mkdirs();
            }
            is = activity.getAssets().open(path);
            bos = new FileOutputStream(localFilePath);
            //开始分段读取数据
            byte[] buffer = new byte[1024];
            long length = is.available();
            int len1;
            // Copies in 1 KB chunks until read returns -1. It returns true only after every byte
            // is written and the streams are closed; any exception returns false.
            while ((len1 = is.read(buffer)) != -1) {
                bos.write(buffer, 0, len1);
            }
            is.close();
            bos.flush();
            bos.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (bos != null) {
                    bos.flush();
                    bos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 计算题目的唯一key
     */
    private String buildKey() {
        String key = "";
        if (question != null) {
            // For example, library "L1", type 2 and module "M3" give "L1_2_M3"; a null question
            // gives "".
            key = question.getLibraryId() + "_" + question.getQstType() + "_" + question.getModuleId();
        }
        return key;
    }

    /**
     * 构建题目所在的文件路径
     */
    private String buildQuestionDir() {
        String path = "";
        if (question != null) {
            String key = buildKey();
            // With baseDir "/data/q/" and key "L1_2_M3" this yields "/data/q/L1_2_M3/".
            path = baseDir + key + File.separator;
        }
        return path;
    }

    /**
     * 构建题目的版本地址
     */
    private String buildVersionDir() {
        String path = "";
        if (question != null) {
            String key = buildKey();
            // Adds the zipVersion, e.g. "/data/q/L1_2_M3/5/" for version "5", so each version
            // unpacks into its own folder.
            path = baseDir + key + File.separator + question.getZipVersion() + File.separator;
        }
        return path;
    }

    /**
     * 题目解压后的本地sdk地址
     */
    private String buildZipPath() {
        String path = "";
        if (question != null) {
            // The unpacked folder is named after the URL's zip name inside the version folder; the
            // rename in unzipFile targets exactly this path.
            path = buildVersionDir() + ZipUtils.getZipName(question.getZipUrl());
        }
        return path;
    }

    /**
     * 更新question对象的nativeUrl字段
     */
    private void updateNativeSdkUrl() {
        if (question != null) {
            question.setNativeSDKUrl(nativeSdkUrl);
        }
    }

    /**
     * 构建zip文件名
     */
    private String buildZipFileName() {
        if (question == null) {
            return "";
        }
        // Built from the module id and getVersion, not getZipVersion, and then passed through
        // ZipUtils.getFileName.
        return ZipUtils.getFileName(question.getModuleId() + "_" + question.getVersion() + zipSuffix);
    }
}
