/*
 * Drives the login sequence for LoginActivity. Constructing a helper validates the input and, when
 * both fields are present, starts the login request at once. A successful login saves the account
 * file, fills ClUserInfo, and then starts two independent chains. One runs the version check, then
 * the area-code check, then student info and global config, ending in activity.onLoginSuccess or a
 * complete-info dialog. The other logs out of any old chat session and then into the chat server.
 * Static methods serve the rest of the app: readSavedLogin reloads the saved account, and
 * restartLoginActivity wipes user data and returns to the login screen.
 */
package com.elbevio.cloudlearning.login.godauth;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.networkbench.agent.impl.NBSAppAgent;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.elbevio.bclib.log.Logger;
import com.elbevio.cloudlearning.bcmpt.base.AppInitializer;
import com.elbevio.cloudlearning.bcmpt.bean.ClUserInfo;
import com.elbevio.cloudlearning.bcmpt.bean.QuestionInfo;
import com.elbevio.cloudlearning.bcmpt.db.GenericDao;
import com.elbevio.cloudlearning.bcmpt.util.CustomToast;
import com.elbevio.cloudlearning.bcmpt.util.DeviceUtils;
import com.elbevio.cloudlearning.bcmpt.util.LoadingDialogUtils;
import com.elbevio.cloudlearning.bcmpt.util.ToastUtils;
import com.elbevio.cloudlearning.bcmpt.net.ClHttpException;
import com.elbevio.cloudlearning.bcmpt.net.LoadingCallback;
import com.elbevio.cloudlearning.bcmpt.route.RouteManager;
import com.elbevio.cloudlearning.bcmpt.views.ActivityStack;
import com.elbevio.cloudlearning.login.activity.LoginActivity;
import com.elbevio.cloudlearning.login.api.GlobalConfigRequest;
import com.elbevio.cloudlearning.login.api.IpsLoginRequest;
import com.elbevio.cloudlearning.login.api.LoginAndStudentInfoRequest;
import com.elbevio.cloudlearning.login.api.VersionUpdateRequest;
import com.elbevio.cloudlearning.login.bean.GlobalConfigBean;
import com.elbevio.cloudlearning.login.bean.LoginBean;
import com.elbevio.cloudlearning.login.bean.StudentLoginInfoBean;
import com.elbevio.cloudlearning.login.bean.UserNamePwdBean;
import com.elbevio.cloudlearning.login.bean.VersionUpdate;
import com.elbevio.cloudlearning.viewtools.callback.IntActionCallback;
import com.elbevio.cloudlearning.viewtools.dialog.DialogUtils;
import com.elbevio.login.R;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class LoginHelper {

    private LoginActivity activity;

    public String account;
    public String password;
    public boolean rememberMe;

    /**
     * There is no separate start call; construction itself triggers validation and, if it passes,
     * the network login.
     */
    public LoginHelper(LoginActivity activity, String account, String pwd, boolean rememberMe) {
        this.activity = activity;
        this.account = account;
        this.password = pwd;
        this.rememberMe = rememberMe;
        validateInput();
    }

    private void validateInput() {
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showToastText(activity, "请输入账号");
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.showToastText(activity, "请输入密码");
        } else {
            doLogin(account, password);
        }
    }

    private void doLogin(String account, String pwd){
        IpsLoginRequest loginRequest = new IpsLoginRequest(account, pwd);
        // Each callback checks the activity first because the response may arrive after the login
        // screen has closed or started finishing.
        loginRequest.execute(new LoadingCallback<LoginBean>(activity, true, false, true) {
            @Override
            public void onSuccess(LoginBean loginBean){
                if(activity == null || activity.isFinishing()){
                    return;
                }
                // A null bean or a non-empty error message is a failure; a bean without a uid also
                // fails even when no error message is set.
                if(loginBean != null && TextUtils.isEmpty(loginBean.getErrorMsg())){
                    if (TextUtils.isEmpty(loginBean.getUid())) {
                        LoadingDialogUtils.getInstance().dismissLoadingDialog();
                        CustomToast.getInstance().showTextToast(activity, "登录失败，请稍候重试", false);
                    } else {
                        NBSAppAgent.setUserCrashMessage("area", loginBean.getAreaCode());
                        // Written before ClUserInfo is reset; it uses only this helper's account,
                        // password and rememberMe fields.
                        saveLoginInfo();

                        // Cleared first so fields left from a previous user do not carry over into
                        // this session.
                        ClUserInfo.getInstance().clear();
                        ClUserInfo.getInstance().setAreaCode(loginBean.getAreaCode());
                        ClUserInfo.getInstance().setToken(loginBean.getLoginToken());
                        ClUserInfo.getInstance().setUid(loginBean.getUid());
                        ClUserInfo.getInstance().setEsemobAcount(loginBean.getEsemobAcount());

                        // The version check and the chat login start together, and neither waits
                        // for the other.
                        checkVersionUpdate(loginBean.getUid());

                        logoutChatThenLogin(loginBean);
                    }
                }else{
                    LoadingDialogUtils.getInstance().dismissLoadingDialog();
                    CustomToast.getInstance().showTextToast(activity, "登录失败，请稍候重试", false);
                }
            }

            @Override
            public void onError(ClHttpException e, String rspCode){
                Logger.debug("onError=");
                Logger.debug(e.getLoginMsg());
                if(activity == null || activity.isFinishing()){
                    return;
                }
                CustomToast.getInstance().showTextToast(activity, e.getLoginMsg(), false);
            }
        });


    }

    /**
     * Every outcome except choosing to update continues to checkAreaCode: a null response, no
     * update needed, a request error, or pressing cancel.
     */
    private void checkVersionUpdate(final String uid) {
        new VersionUpdateRequest().execute(new LoadingCallback<VersionUpdate>() {
            @Override
            public void onSuccess(VersionUpdate versionUpdate) {
                if (versionUpdate == null) {
                    checkAreaCode(uid);
                } else {
                    final String url = versionUpdate.getUrl();
                    if (versionUpdate.getUpdateStatus() == true) {
                        LoadingDialogUtils.getInstance().dismissLoadingDialog();
                        // A forced update passes an empty cancel label instead of 暂不更新.
                        String mSJCancelText = versionUpdate.getForceStatus() ? "" : "暂不更新";
                        // The content holds literal backslash-n pairs; the regex matches a
                        // backslash followed by n and turns each pair into a real newline, so
                        // "a\nb" as text becomes two lines.
                        String mainDesc = versionUpdate.getContent().replaceAll("\\\\n", "\n");
                        DialogUtils.getInstance().showVersionUpdateDialog(activity, versionUpdate.getTitle(), mainDesc, "立即更新", mSJCancelText, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSEventTraceEngine.onClickEventEnter(v, this);
                                // Cancel re-shows the loading dialog, dismissed before the update
                                // dialog opened, and resumes the chain; choosing update opens the
                                // download link and does not continue the login chain.
                                if (v.getId() == R.id.btn_cancel) {
                                    LoadingDialogUtils.getInstance().showLoadingDialog(activity);
                                    checkAreaCode(uid);
                                } else if (v.getId() == R.id.btn_sure) {
                                    openDownloadUrl(url);
                                }
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        });
                    } else {
                        checkAreaCode(uid);
                    }
                }
            }

            @Override
            public void onError(ClHttpException e, String msg) {
                checkAreaCode(uid);
            }
        });
    }

    /**
     * An empty URL only shows a toast; otherwise an ACTION_VIEW intent hands the link to whichever
     * app handles it.
     */
    private void openDownloadUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            CustomToast.getInstance().showTextToast(activity, "下载地址为空，请稍候再试！", false);
        } else {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
        }

    }

    /**
     * An empty area code means the profile is incomplete, so the student info request is skipped
     * and the user is asked to complete their info.
     */
    private void checkAreaCode(String uid) {
        if (TextUtils.isEmpty(ClUserInfo.getInstance().getAreaCode())) {
            LoadingDialogUtils.getInstance().dismissLoadingDialog();
            showCompleteInfoDialog();
        } else {
            loadStudentInfo(uid);
        }
    }

    private void loadStudentInfo(String uid) {
        LoginAndStudentInfoRequest request = new LoginAndStudentInfoRequest(uid);
        request.execute(new LoadingCallback<StudentLoginInfoBean>(activity, false, true, true) {

            @Override
            public void onSuccess(StudentLoginInfoBean infoBean) {
                // A null bean ends the chain without any message.
                if (activity == null || activity.isFinishing() || infoBean == null) {
                    return;
                }
                ClUserInfo.getInstance().setStudentId(infoBean.getStudentInfo().getId());
                ClUserInfo.getInstance().setName(infoBean.getStudentInfo().getName());
                ClUserInfo.getInstance().setScore(infoBean.getStudentInfo().getScore());
                ClUserInfo.getInstance().setPhotoUrl(infoBean.getStudentInfo().getPhotoUrl());
                ClUserInfo.getInstance().setGradeType(infoBean.getStudentInfo().getGradeType());

                // Global config loads whether or not the profile turns out to be complete.
                loadGlobalConfig();

                // The profile counts as complete only when both the name and the grade type are
                // non-empty; otherwise the complete-info dialog opens.
                if (!TextUtils.isEmpty(infoBean.getStudentInfo().getName()) && !TextUtils.isEmpty(infoBean.getStudentInfo().getGradeType())) {
                    activity.onLoginSuccess();
                } else {
                    showCompleteInfoDialog();
                }
            }

            @Override
            public void onError(ClHttpException e, String s) {
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                CustomToast.getInstance().showTextToast(activity, e.getLoginMsg(), false);
            }
        });
    }

    /**
     * The confirm button navigates to the complete-info route with slide animations, using this
     * helper's activity as the navigation context.
     */
    private void showCompleteInfoDialog() {
        DialogUtils.getInstance().showConfirmDialog(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                RouteManager
                        .build("/login/completeInfo")
                        .withTransition(R.anim.login_slide_in_from_right, R.anim.login_slide_out_to_right)
                        .navigation(activity);
                NBSEventTraceEngine.onClickEventExit();
            }
        }, "你的信息未完善，请先完善信息", "完善信息");
    }

    /**
     * An earlier chat session is logged out first. The chat login follows whether that logout
     * succeeds or fails, so an old session does not block the new account.
     */
    private void logoutChatThenLogin(final LoginBean loginBean) {
        if(EMClient.getInstance().isLoggedInBefore()){
            EMClient.getInstance().logout(true, new EMCallBack() {
                @Override public void onSuccess() {
                    Logger.info("聊天服务器退出成功！");
                    loginChatServer(loginBean); }
                @Override public void onProgress(int progress, String status) {}
                @Override public void onError(int code, String message) {
                    Logger.tag("LoginHelper").info("登录聊天服务器失败！("+message+")");
                    loginChatServer(loginBean); }});
        }else{
            loginChatServer(loginBean);
        }
    }

    private void loginChatServer(final LoginBean loginBean) {
        // Chat login is skipped when either chat credential is empty; its result is only logged
        // and does not affect the account login.
        if(!TextUtils.isEmpty(loginBean.getEsemobAcount()) && !TextUtils.isEmpty(loginBean.getEsemobPassword())){
            EMClient.getInstance().login(loginBean.getEsemobAcount(), loginBean.getEsemobPassword(), new EMCallBack() {
                @Override public void onSuccess() { Logger.tag("LoginHelper").info("登录聊天服务器成功！"); }
                @Override public void onProgress(int progress, String status) { }
                @Override public void onError(int code, String message) { Logger.tag("LoginHelper").info("登录聊天服务器失败！("+message+")"); }});
        }
    }

    private void saveLoginInfo() {
        try {
            // The password is stored only when rememberMe is set; otherwise an empty string is
            // stored alongside the account.
            UserNamePwdBean pwdBean = new UserNamePwdBean(account, rememberMe ? password : "", rememberMe);
            // MODE_PRIVATE without append replaces the file, so each successful login overwrites
            // the previous record; this needs AppInitializer.application already set.
            FileOutputStream fos = AppInitializer.application.openFileOutput("login_file_user", Context.MODE_PRIVATE);
            ObjectOutputStream oos = new ObjectOutputStream(fos);
            oos.writeObject(pwdBean);
            oos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the file is missing, cannot be deserialized, or holds another type,
     * because every exception is swallowed.
     */
    public static UserNamePwdBean readSavedLogin(){
        UserNamePwdBean result = null;
        try{
            FileInputStream fis = AppInitializer.application.openFileInput("login_file_user");
            Object obj;
            try {
                ObjectInputStream ois = new ObjectInputStream(fis);
                obj = ois.readObject();
                ois.close();
            } finally {
                fis.close();
            }
            if(obj == null || !(obj instanceof UserNamePwdBean)){
                result = null;
            }else{
                result = (UserNamePwdBean) obj;
            }
        }catch (Exception e){}
        return result;
    }

    /**
     * Clears data for the current user. The answer module's cleanup runs via the
     * /answer/cleanDataService route and is skipped when no service resolves. Question rows,
     * ClUserInfo and the chat session are cleared next.
     */
    public static void clearUserData(){
        IntActionCallback cleanDataService = (IntActionCallback) ARouter.getInstance().build("/answer/cleanDataService").navigation();
        if (cleanDataService != null) {
            cleanDataService.onAction();
        }
        GenericDao<QuestionInfo> dao = new GenericDao<>(QuestionInfo.class);
        dao.clearTable(QuestionInfo.class);
        ClUserInfo.getInstance().clear();
        logoutChatServer();
    }

    /**
     * Called from the account-kicked dialog in AppInitializer. NEW_TASK is required to start an
     * activity from the application context, and CLEAR_TASK drops the existing task so the login
     * screen starts fresh. Any exception is only printed.
     */
    public static void restartLoginActivity(){
        try {
            clearUserData();
            Intent i = new Intent(AppInitializer.application, LoginActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            AppInitializer.application.startActivity(i);
            ActivityStack.getInstance().finishActivitiesUntil(LoginActivity.class);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The logout result is ignored apart from a log line on success.
     */
    public static void logoutChatServer() {
        EMClient.getInstance().logout(true, new EMCallBack() {
            @Override public void onSuccess() { Logger.info("聊天服务器退出成功！"); }
            @Override public void onProgress(int progress, String status) {}
            @Override public void onError(int code, String message) {}});
    }

    private void loadGlobalConfig(){
        // Requests exactly these four keys, which are the same four written to preferences on
        // success.
        GlobalConfigRequest request = new GlobalConfigRequest("wifiName,soundCloseGradeType,soundCloseSubject,soundCloseCourseLeveTypeId");
        request.execute(new LoadingCallback<GlobalConfigBean>() {
            @Override
            public void onSuccess(GlobalConfigBean globalConfigBean) {
                {
                    // The preference file is cleared before writing so that values from an earlier
                    // config do not remain; on a request error the stored values are left
                    // untouched.
                    DeviceUtils.clearSharedPreferences(AppInitializer.application, "sp_wifi_config_audio_xes");
                    DeviceUtils.saveSharedPreference(AppInitializer.application, "sp_wifi_config_audio_xes", "soundCloseSubject", globalConfigBean.getSoundCloseSubject());
                    DeviceUtils.saveSharedPreference(AppInitializer.application, "sp_wifi_config_audio_xes", "soundCloseCourseLeveTypeId", globalConfigBean.getSoundCloseCourseLeveTypeId());
                    DeviceUtils.saveSharedPreference(AppInitializer.application, "sp_wifi_config_audio_xes", "wifiName", globalConfigBean.getWifiName());
                    DeviceUtils.saveSharedPreference(AppInitializer.application, "sp_wifi_config_audio_xes", "soundCloseGradeType", globalConfigBean.getSoundCloseGradeType());
                }
            }

            @Override
            public void onError(ClHttpException e, String s) {
            }
        });
    }

}
