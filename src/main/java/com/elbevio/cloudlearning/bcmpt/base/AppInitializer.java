/*
 * Boots the application process: initialize stores the application context and sets up the shared
 * helpers, then init records the Application in a static field, rebuilds the question table when
 * the app version changes, hooks activity lifecycle and EventBus, and starts the chat SDK. The
 * static application field is read elsewhere, for example by LoginHelper's file calls, so init
 * must run before that code. Chat SDK init happens at most once per instance, guarded by the
 * initialized flag. It also happens only in the process whose name matches the package name.
 */
package com.elbevio.cloudlearning.bcmpt.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.elbevio.bclib.imageloader.loader.ImageLoader;
import com.elbevio.bclib.util.ContextHolder;
import com.elbevio.bclib.util.PrefsUtils;
import com.elbevio.cloudlearning.bcmpt.bean.QuestionInfo;
import com.elbevio.cloudlearning.bcmpt.db.GenericDao;
import com.elbevio.cloudlearning.bcmpt.route.RouteManager;
import com.elbevio.cloudlearning.bcmpt.util.DeviceUtils;
import com.elbevio.cloudlearning.bcmpt.views.ActivityStack;
import com.elbevio.cloudlearning.login.godauth.LoginHelper;
import com.elbevio.cloudlearning.login.listener.DisconnectListener;
import com.elbevio.cloudlearning.viewtools.dialog.DialogUtils;
import com.elbevio.online.presenter.helper.AppHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.sql.SQLException;
import java.util.List;

public class AppInitializer {

    /**
     * Null until init assigns it.
     */
    public static Application application;
    /**
     * Set only by initialize, from getApplicationContext; calling init alone leaves it unset.
     */
    public static Context appContext;
    public static boolean debugMode = false;

    /**
     * Becomes true once the chat SDK init call has returned; read and written only inside the
     * synchronized initChatClient.
     */
    private boolean initialized = false;

    /**
     * The application's start: shared context, routes and image loading, then init.
     */
    public void initialize(Application application){
        AppInitializer.appContext = application.getApplicationContext();
        ContextHolder.init(application);
        RouteManager.init(application);
        ImageLoader.init(application);
        new AppHelper().init(application);
        // init runs after the helpers above have been set up.
        init(application);
    }

    public void init(Application application){
        // Assigned first because checkVersionChange and getProcessName both read this static
        // field.
        AppInitializer.application = application;

        checkVersionChange();
        initHooks();
        initChat(AppInitializer.application);
    }

    private void initHooks(){
        application.registerActivityLifecycleCallbacks(ActivityHook.INSTANCE);
        // The guard keeps a second init call from registering the same subscriber again, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(ActivityHook.INSTANCE)) {
            EventBus.getDefault().register(ActivityHook.INSTANCE);
        }
    }

    /**
     * 页面创建时入栈、销毁时出栈（退出登录时 ActivityStack 据此关闭登录页之上的页面），
     * 并在栈顶页面上提示账号在别处登录（DisconnectListener 发出的 "openKickDialog"）。
     */
    public static class ActivityHook implements Application.ActivityLifecycleCallbacks {

        /**
         * One shared instance, so the lifecycle registration and the EventBus registration check
         * refer to the same object.
         */
        static final ActivityHook INSTANCE = new ActivityHook();

        /**
         * MAIN thread mode delivers the event on the UI thread, whatever thread posted it, so the
         * dialog can be shown directly.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void receiveKickMsg(String msg) {
            AppCompatActivity top = ActivityStack.getInstance().getTopActivity();
            // Any other String event is ignored, and nothing is shown when no activity is tracked.
            if ("openKickDialog".equals(msg) && top != null) {
                DialogUtils.getInstance().showConfirmDialog(top, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LoginHelper.restartLoginActivity();
                    }
                }, "你的账号已在其他设备登录", "重新登录");
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Only AppCompatActivity instances are tracked; other activities are skipped on both
            // push and pop.
            if (activity instanceof AppCompatActivity) {
                ActivityStack.getInstance().pushActivity((AppCompatActivity) activity);
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (activity instanceof AppCompatActivity) {
                ActivityStack.getInstance().popActivity((AppCompatActivity) activity);
            }
        }

        @Override public void onActivityStarted(Activity activity) {}
        @Override public void onActivityResumed(Activity activity) {}
        @Override public void onActivityPaused(Activity activity) {}
        @Override public void onActivityStopped(Activity activity) {}
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
    }

    /**
     * Drops and recreates the table from the current QuestionInfo definition rather than deleting
     * rows; a SQLException only prints the stack trace.
     */
    public void clearQuestionTable(){
        try {
            GenericDao<QuestionInfo> dao = new GenericDao<>(QuestionInfo.class);
            dao.dropTable();
            dao.createTable();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    // 版本号变化时重建题目表，并记录当前版本号
    private void checkVersionChange(){
        PrefsUtils prefsUtils = PrefsUtils.getInstance(application, "sp_app_info_xes");
        String storedVersion = prefsUtils.getString("app_version");
        String currentVersion = DeviceUtils.getAppVersionName(application);
        // An empty current version skips the rebuild. A stored value that differs, including
        // whatever getString yields on first run, triggers it: stored "1.2" and current "1.3"
        // rebuild, while both "1.3" do not.
        if(!TextUtils.isEmpty(currentVersion) && !currentVersion.equals(storedVersion)) {
            clearQuestionTable();
        }
        // The whole preference file is cleared and only app_version is written back, so other keys
        // in this file do not survive a start.
        PrefsUtils.getInstance(application, "sp_app_info_xes").clear();
        PrefsUtils.getInstance(application, "sp_app_info_xes").putString("app_version", currentVersion);
    }

    //region 初始化聊天服务器
    /**
     * init sdk
     */
    public void initChat(Context context) {
        // initChatClient returns false outside the main process, so the debug flag and connection
        // listener are set only there.
        if(initChatClient(context, createChatOptions())){ //After check if it is main process
            //调试模式打开，注册连接状态事件监听
            EMClient.getInstance().setDebugMode(true);
            EMClient.getInstance().addConnectionListener(new DisconnectListener());
        }
    }

    /**
     * Synchronized so two concurrent callers cannot both pass the initialized check. Returns true
     * when already initialized, and false when this process's name is missing or differs from the
     * package name. A null options argument falls back to createChatOptions.
     */
    synchronized public boolean initChatClient(Context context, EMOptions options) {
        boolean isMainProcess = true;
        if(!initialized){
            String processAppName = getProcessName(android.os.Process.myPid());
            String app_Name = context.getPackageName();
            if(processAppName == null || !processAppName.equalsIgnoreCase(app_Name)){
                isMainProcess = false;
                return isMainProcess;
            }
            if (options == null) {
                EMClient.getInstance().init(context, createChatOptions());
            } else {
                EMClient.getInstance().init(context, options);
            }
            initialized = true;
        }
        return isMainProcess;
    }

    /**
     * Scans running app processes for this pid and returns its name, or null when no entry
     * matches.
     */
    private String getProcessName(int pid){
        ActivityManager am = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> l = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo info : l) {
            try {
                if (info.pid == pid) {
                    return info.processName;
                }
            } catch (Exception e) {
            }
        }
        return null;
    }

    private EMOptions createChatOptions() {
        EMOptions options = new EMOptions();
        // Auto login is off; LoginHelper logs into the chat server explicitly after the account
        // login succeeds.
        options.setAutoLogin(false);
        return options;
    }
    //endregion
}
