/*
 * Keeps two web resource packages, PAN_TI and TIKU30PHONE, current on disk and reports the outcome
 * as an integer through IntValueCallback. The constructor requests the PAN_TI version.
 * checkVersion compares it with the version saved in the sp_login_xes preferences and checks that
 * the unpacked folder exists, downloading and unzipping when either check fails. TIKU30PHONE is
 * fetched only after PAN_TI is settled, so the two run in sequence and share the ready and done
 * flags. A failing stage reports its own value and the chain stops there.
 */
package com.elbevio.cloudlearning.viewtools.manager;

import android.support.v7.app.AppCompatActivity;

import com.elbevio.bclib.network.HttpClient;
import com.elbevio.bclib.network.callback.FileParser;
import com.elbevio.bclib.network.model.Progress;
import com.elbevio.bclib.network.core.CallResult;
import com.elbevio.cloudlearning.bcmpt.config.PathConfig;
import com.elbevio.cloudlearning.bcmpt.net.ClHttpException;
import com.elbevio.cloudlearning.bcmpt.net.LoadingCallback;
import com.elbevio.cloudlearning.bcmpt.util.DeviceUtils;
import com.elbevio.cloudlearning.bcmpt.util.LoadingDialogUtils;
import com.elbevio.cloudlearning.viewtools.bean.DownLoadSdkBean;
import com.elbevio.cloudlearning.viewtools.callback.IntValueCallback;
import com.elbevio.cloudlearning.viewtools.callback.StartFinishCallback;
import com.elbevio.cloudlearning.viewtools.dialog.DialogUtils;
import com.elbevio.cloudlearning.viewtools.dialog.ZipUtils;
import com.elbevio.cloudlearning.viewtools.request.SdkDownloadRequest;

import java.io.File;

public class WebResourceLoader {

    private AppCompatActivity activity;
    private IntValueCallback listener;
    /**
     * Negative codes shown in the failure toasts: -1000 for a download, -1001 for a version fetch,
     * -1002 for an unzip or rename.
     */
    private int downloadErrorCode = -1000;
    private int fetchErrorCode = -1001;
    private int unzipErrorCode = -1002;
    /**
     * The ready flags mean the installed package was already current; the done flags mean the
     * package is usable, either already current or just installed.
     */
    private boolean panTiResourceReady;
    private boolean tikuResourceReady;
    private boolean panTiDone;
    private boolean tikuDone;

    public WebResourceLoader(AppCompatActivity activity, IntValueCallback listener) {
        this.activity = activity;
        this.listener = listener;
        fetchVersion("PAN_TI");
    }

    /**
     * Only PAN_TI and TIKU30PHONE are handled on success; on failure PAN_TI reports 6 and any
     * other type reports 7.
     */
    private void fetchVersion(final String type) {
        new SdkDownloadRequest(type).load(new LoadingCallback<DownLoadSdkBean>() {
            @Override
            public void onSuccess(DownLoadSdkBean message) {
                if (type.equals("PAN_TI")) {
                    checkVersion(type, message, "panti_js_version");
                } else if (type.equals("TIKU30PHONE")) {
                    checkVersion(type, message, "tiku_html_version");
                }
            }

            @Override
            public void onFailure(ClHttpException exception, String msg) {
                DialogUtils.getInstance().showMapToast(activity, "内容加载失败，请稍后再试(" + fetchErrorCode + ")");
                if (type.equals("PAN_TI")) {
                    listener.onValue(6);
                } else {
                    listener.onValue(7);
                }
            }
        });
    }

    private void checkVersion(final String type, final DownLoadSdkBean bean, String key) {
        String lastversion = (String) DeviceUtils.getSharedPreference(activity, "sp_login_xes", key, String.class, "");
        File file = new File(PathConfig.hotUpdateDir + getFilePrefix(type) + ZipUtils.getZipName(bean.getResourceUrl()));
        // A download is needed when the saved version differs from the server's or the target
        // folder is missing, e.g. a saved version 3 against a server version 4 triggers a download
        // even if the folder exists.
        if (!lastversion.equals(bean.getVersion()) || !file.exists()) {
            downloadResource(type, bean);
        } else {
            if (type.equals("PAN_TI")) {
                panTiResourceReady = true;
                panTiDone = true;
                fetchVersion("TIKU30PHONE");
            } else {
                tikuResourceReady = true;
                tikuDone = true;
            }
        }
        // Trace: when both packages are current, the TIKU30PHONE call gives 8. When PAN_TI was
        // installed and TIKU30PHONE is current, panTiResourceReady is false, so the done flags
        // give 1. When a download starts here, neither branch fires and the result comes from
        // downloadResource.
        if (panTiResourceReady && tikuResourceReady) {
            listener.onValue(8);
        } else if (panTiDone && tikuDone) {
            listener.onValue(1);
        }
    }

    private void downloadResource(final String type, final DownLoadSdkBean bean) {
        // The zip is saved in hotUpdateDir and unpacked into a temporary _copy folder; only after
        // unpacking finishes are the old folder and the zip removed and the temporary folder
        // renamed to the prefixed final name.
        HttpClient.get(bean.getResourceUrl()).tag(activity).execute(new FileParser(PathConfig.hotUpdateDir, "") {
            @Override
            public void onSuccess(CallResult<File> response) {
                super.onSuccess(response);
                try {
                    ZipUtils.unzip(PathConfig.hotUpdateDir + ZipUtils.getFileName(bean.getResourceUrl()), PathConfig.hotUpdateDir + ZipUtils.getZipName(bean.getResourceUrl() + "_copy" + File.separator), new StartFinishCallback() {
                        @Override
                        public void onStart() {
                            LoadingDialogUtils.getInstance().showDownloadProgress(activity, 0, "解压中...");
                        }

                        @Override
                        public void onFinish() {
                            LoadingDialogUtils.getInstance().dismissDownloadDialog();
                            try {
                                ZipUtils.clearDir(PathConfig.hotUpdateDir + getFilePrefix(type) + ZipUtils.getZipName(bean.getResourceUrl()));
                                ZipUtils.clearDir(PathConfig.hotUpdateDir + ZipUtils.getFileName(bean.getResourceUrl()));
                                boolean rename = ZipUtils.rename(PathConfig.hotUpdateDir + ZipUtils.getZipName(bean.getResourceUrl() + "_copy"), PathConfig.hotUpdateDir + getFilePrefix(type) + ZipUtils.getZipName(bean.getResourceUrl()));
                                if (!rename) {
                                    DialogUtils.getInstance().showMapToast(activity, "内容加载失败，请稍后再试(" + unzipErrorCode + ")");
                                    reportError(type);
                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                reportError(type);
                                return;
                            }
                            // The version and folder path are saved only after a successful
                            // rename, so a failed install never records the new version, and the
                            // next run downloads again.
                            if (type.equals("PAN_TI")) {
                                panTiDone = true;
                                DeviceUtils.saveSharedPreference(activity, "sp_login_xes", "panti_js_version", bean.getVersion());
                                DeviceUtils.saveSharedPreference(activity, "sp_login_xes", "panti_js_url", PathConfig.hotUpdateDir + getFilePrefix(type) + ZipUtils.getZipName(bean.getResourceUrl()));
                                // TIKU30PHONE is fetched only from here or from the
                                // already-current PAN_TI branch, which keeps the two packages in
                                // sequence.
                                fetchVersion("TIKU30PHONE");
                            } else if (type.equals("TIKU30PHONE")) {
                                tikuDone = true;
                                DeviceUtils.saveSharedPreference(activity, "sp_login_xes", "tiku_html_version", bean.getVersion());
                                DeviceUtils.saveSharedPreference(activity, "sp_login_xes", "tiku_html_url", PathConfig.hotUpdateDir + getFilePrefix(type) + ZipUtils.getZipName(bean.getResourceUrl()));
                            }
                            if (panTiDone && tikuDone) {
                                listener.onValue(1);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    LoadingDialogUtils.getInstance().dismissDownloadDialog();
                    DialogUtils.getInstance().showMapToast(activity, "内容加载失败，请稍后再试(" + unzipErrorCode + ")");
                    reportError(type);
                }
            }

            @Override
            public void onFailure(CallResult<File> response) {
                super.onFailure(response);
                LoadingDialogUtils.getInstance().dismissDownloadDialog();
                DialogUtils.getInstance().showMapToast(activity, "内容加载失败，请稍后再试(" + downloadErrorCode + ")");
                // Download failures: PAN_TI reports 2 and any other type reports 3; the chain
                // stops here.
                if (type.equals("PAN_TI")) {
                    listener.onValue(2);
                } else {
                    listener.onValue(3);
                }
            }

            @Override
            public void updateProgress(Progress progress) {
                super.updateProgress(progress);
                // Percentage of bytes received, e.g. 512 of 2048 gives 25; the 100L keeps the
                // multiplication in long arithmetic.
                LoadingDialogUtils.getInstance().showDownloadProgress(activity, (int) (progress.currentSize * 100L / progress.totalSize), "下载中...");
            }
        });
    }

    /**
     * Install failures: PAN_TI reports 4 and TIKU30PHONE reports 5.
     */
    private void reportError(String type) {
        DialogUtils.getInstance().showMapToast(activity, "内容加载失败，请稍后再试(" + unzipErrorCode + ")");
        if (type.equals("PAN_TI")) {
            listener.onValue(4);
        } else if (type.equals("TIKU30PHONE")) {
            listener.onValue(5);
        }
    }

    /**
     * Any type other than PAN_TI gets the ti_ku_html_ prefix; checkVersion looks for the same
     * prefixed name on disk.
     */
    private String getFilePrefix(String type) {
        return type.equals("PAN_TI") ? "pan_ti_js_" : "ti_ku_html_";
    }

}
