/*
 * Gets a playable URL for the video id vid from a remote video service and hands it to
 * UrlCallback. The constructor starts the chain at once: with no cached access token in the
 * ClUserInfo singleton it calls fetchToken, otherwise fetchVideoFormat. A successful fetchToken or
 * refreshToken stores the new token in ClUserInfo and calls fetchVideoFormat. A format failure
 * with code "A21324" goes to refreshToken and then retries. Other failures dismiss the loading
 * dialog and show a toast, and a null success body ends the chain silently.
 */
package com.elbevio.cloudlearning.bcmpt.cache;

import android.app.Activity;
import android.text.TextUtils;

import com.elbevio.bclib.log.Logger;
import com.elbevio.cloudlearning.bcmpt.bean.ClUserInfo;
import com.elbevio.cloudlearning.bcmpt.bean.IQYIVideoFormat;
import com.elbevio.cloudlearning.bcmpt.bean.QiYiTokenBean;
import com.elbevio.cloudlearning.bcmpt.util.LoadingDialogUtils;
import com.elbevio.cloudlearning.bcmpt.util.CustomToast;
import com.elbevio.cloudlearning.bcmpt.net.ClHttpException;
import com.elbevio.cloudlearning.bcmpt.net.LoadingCallback;
import com.elbevio.cloudlearning.bcmpt.net.request.QiYiAuthorizeRequest;
import com.elbevio.cloudlearning.bcmpt.net.request.QiYiTokenRefreshRequest;
import com.elbevio.cloudlearning.bcmpt.net.request.QiYiVideoUrlRequest;

public class IqiyiVideoHelper {
    private Activity activity;
    /**
     * May be null, in which case a resolved URL is simply dropped.
     */
    private UrlCallback callback;
    private String vid;

    public interface UrlCallback {
        /**
         * Receives the chosen URL, which is an empty string when the response lists no non-empty
         * definition.
         */
        void onUrlReady(String url);
    }

    /**
     * Network work starts during construction; the activity is used for loading dialogs and
     * toasts.
     */
    public IqiyiVideoHelper(Activity activity, UrlCallback callback, String vid) {
        this.activity = activity;
        this.vid = vid;
        this.callback = callback;
        //fetch and set token
        String accessToken = ClUserInfo.getInstance().getQiYiToken() != null
                ? ClUserInfo.getInstance().getQiYiToken().getAccessToken() : null;
        // A missing token object or a blank access token both force authorization. A cached token
        // is used as is, and an unusable one is only found through the format request's error
        // code.
        if (ClUserInfo.getInstance().getQiYiToken() == null || TextUtils.isEmpty(accessToken)) {
            fetchToken();
        } else {
            fetchVideoFormat();
        }
    }

    private void fetchToken() {
        QiYiAuthorizeRequest request = new QiYiAuthorizeRequest();
        request.execute(new LoadingCallback<QiYiTokenBean>(activity, true, false, true) {
            @Override
            public void onSuccess(QiYiTokenBean qiYiTokenBean) {
                Logger.tag("IQIYIActivity-----getToken").d("token received: " + (qiYiTokenBean != null));
                // A null token body stops here: no URL callback and no error toast.
                if (qiYiTokenBean != null) {
                    ClUserInfo.getInstance().setQiYiToken(qiYiTokenBean);
                    //get playurl
                    fetchVideoFormat();
                }
            }

            @Override
            public void onFailure(ClHttpException e, String errormsg) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                // showError builds its text from the exception, so errormsg is not shown on this
                // path.
                showError(e, errormsg);
            }
        });

    }

    /**
     * Reached only from fetchVideoFormat's "A21324" failure; on success it stores the token and
     * retries fetchVideoFormat.
     */
    private void refreshToken() {
        QiYiTokenRefreshRequest request = new QiYiTokenRefreshRequest();
        request.execute(new LoadingCallback<QiYiTokenBean>(activity, true, false, true) {
            @Override
            public void onSuccess(QiYiTokenBean qiYiTokenBean) {
                Logger.tag("IQIYIActivity-----getRefreshToken").d("token received: " + (qiYiTokenBean != null));
                if (qiYiTokenBean != null) {
                    ClUserInfo.getInstance().setQiYiToken(qiYiTokenBean);
                    //get playurl
                    fetchVideoFormat();
                }
            }

            @Override
            public void onFailure(ClHttpException e, String errormsg) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                showError(e, errormsg);
            }
        });
    }

    private void fetchVideoFormat() {
        QiYiVideoUrlRequest request = new QiYiVideoUrlRequest(vid);
        request.execute(new LoadingCallback<IQYIVideoFormat>(activity, false, true, true) {
            @Override
            public void onSuccess(IQYIVideoFormat iqyiVideoFormat) {
                // Stays empty unless a definition has a URL. For example, an empty high-definition
                // entry with fluency "u1" picks "u1", and all three empty leave "".
                String playUrl = "";
                if (iqyiVideoFormat != null && iqyiVideoFormat.getMu() != null) {
                    //优先高清 其次流畅 最后极速
                    if (!TextUtils.isEmpty(iqyiVideoFormat.getMu().getHighDefinition())) {
                        playUrl = iqyiVideoFormat.getMu().getHighDefinition();
                    } else if (!TextUtils.isEmpty(iqyiVideoFormat.getMu().getFluency())) {
                        playUrl = iqyiVideoFormat.getMu().getFluency();
                    } else if (!TextUtils.isEmpty(iqyiVideoFormat.getMu().getSpeed())) {
                        playUrl = iqyiVideoFormat.getMu().getSpeed();
                    }
                    // The callback runs only when both the format and its mu object are non-null;
                    // otherwise nothing is reported.
                    if (callback != null) {
                        callback.onUrlReady(playUrl);
                    }
                }
            }

            @Override
            public void onFailure(ClHttpException e, String errormsg) {
                // e.getCode() is read directly, so this path needs a non-null exception. Any code
                // other than "A21324" shows errormsg followed by the code in parentheses, e.g.
                // "msg(E1)".
                if ("A21324".equals(e.getCode())) {
                    refreshToken();
                } else {
                    LoadingDialogUtils.getInstance().dismissLoadingDialog();
                    CustomToast.getInstance().showTextToast(activity, errormsg + "(" + e.getCode() + ")", false);
                }
            }
        });
    }

    private void showError(ClHttpException e, String errormsg) {
        // The text is the exception message, or a default text if that is empty, plus the code in
        // parentheses when present. For example, an empty message with code "500" gives
        // "获取视频失败(500)".
        StringBuffer errMsg = new StringBuffer();
        if (!TextUtils.isEmpty(e.getMessage())) {
            errMsg.append(e.getMessage());
        } else {
            errMsg.append("获取视频失败");
        }
        if (!TextUtils.isEmpty(e.getCode())) {
            errMsg.append("(" + e.getCode() + ")");

        }

        CustomToast.getInstance().showTextToast(activity, errMsg.toString(), false);
    }
}
