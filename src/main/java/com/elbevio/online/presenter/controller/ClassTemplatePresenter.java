/*
 * Drives the class-template screen through a chained sign-in. login posts the stored credentials,
 * onLogin stores the returned user info and asks for the login date, onLoginDate saves it into the
 * session and calls loadClassTemplates, and onClassTemplate hands the list to the view. Each
 * UserApi reply comes back through the ResponseCallback methods implemented here, and most of them
 * report their outcome to the view as a State change. attachView must run before login so the
 * UserApi exists, and setCredentials must come first too or the page is closed. Taps on a template
 * arrive in onIndexChanged, which reads the list kept from the last successful load.
 */
package com.elbevio.online.presenter.controller;

import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.elbevio.online.model.api.UserApi;
import com.elbevio.online.model.bean.ClassTemplateBean;
import com.elbevio.online.model.callback.ResponseCallback;
import com.elbevio.online.model.response.ClassTemplateResponse;
import com.elbevio.online.model.response.LoginDateResponse;
import com.elbevio.online.model.response.LoginResponse;
import com.elbevio.online.model.response.NoticeResponse;
import com.elbevio.online.presenter.helper.AppHelper;
import com.elbevio.online.presenter.helper.UserSession;
import com.elbevio.online.presenter.util.TimeUtil;
import com.elbevio.online.presenter.viewcallback.BaseCallBack;
import com.elbevio.online.presenter.viewcallback.ClassTemplateCallBack;
import com.elbevio.online.view.LiveInteractLauncher;
import com.elbevio.online.view.listener.IndexChangedListener;

import java.util.List;

public class ClassTemplatePresenter extends BasePresenter<ClassTemplateCallBack> implements ResponseCallback, IndexChangedListener {

    private ClassTemplateCallBack callBack;
    private UserApi model;
    private String account;
    private String password;
    private List<ClassTemplateBean> templates;
    private boolean noticeShown = false;

    /**
     * Builds the UserApi with this presenter as its callback; calling it again replaces both the
     * view and the model.
     */
    public void attachView(ClassTemplateCallBack view) {
        this.callBack = view;
        model = new UserApi(this);
    }

    public void setCredentials(String account, String password) {
        this.account = account;
        this.password = password;
    }

    public void login() {
        if (callBack != null) {
            // A missing account or password closes the screen after a toast instead of sending a
            // request; with no view attached nothing happens at all.
            if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
                Toast.makeText(AppHelper.application, "账号或密码丢失", Toast.LENGTH_LONG).show();
                callBack.finishPage();
            } else {
                callBack.onStateChanged(BaseCallBack.State.Lodding);
                doLogin();
            }
        }
    }

    /**
     * Package-private so onClassTemplate can re-run sign-in with the same stored credentials
     * without changing the view state.
     */
    void doLogin() {
        model.login(account, password);
    }

    public void loadClassTemplates() {
        // Needs the session user info stored by onLogin; without it neither templates nor the
        // notice are requested.
        if (UserSession.getInstance().getUserInfo() != null) {
            model.loadClassTemplate(UserSession.getInstance().getUserInfo().encryptuid);
            // The notice is fetched 500 ms later, only while AppHelper.debug is false and until
            // one has been shown; new Handler() binds to the calling thread's Looper, so this must
            // run on a thread that has one, such as the main thread.
            if (!AppHelper.debug && !noticeShown) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The user info is read again when the delay fires rather than captured
                        // beforehand.
                        model.loadNotice(UserSession.getInstance().getUserInfo().encryptuid);
                    }
                }, 500);
            }
        }
    }

    public void setView(LiveInteractLauncher view) {
        this.view = view;
    }

    @Override
    public void onError(int... errorCode) {
        if (callBack != null) {
            callBack.onStateChanged(BaseCallBack.State.Error);
        }
    }

    @Override
    public void onClassTemplate(ClassTemplateResponse rsp) {
        // A null response is ignored; an empty or missing list maps to NoData, and only a
        // non-empty list is kept in templates for onIndexChanged.
        if (callBack != null && rsp != null) {
            if (rsp.errcode == 2001) {
                // Log in again on this error code
                doLogin();
            } else if (rsp.data == null || rsp.data.size() == 0) {
                callBack.onStateChanged(BaseCallBack.State.NoData);
            } else {
                templates = rsp.data;
                callBack.onStateChanged(BaseCallBack.State.Success);
                callBack.showClassTemplates(rsp.data);
            }
        }
    }

    @Override
    public void onNotice(NoticeResponse rsp) {
        // noticeShown flips only for a non-empty notice, so an empty reply lets a later
        // loadClassTemplates ask again.
        if (callBack != null && rsp != null && !TextUtils.isEmpty(rsp.data)) {
            noticeShown = true;
            callBack.showNotice(rsp.data);
        }
    }

    @Override
    public void onLogin(LoginResponse rsp) {
        if (callBack != null) {
            if (rsp == null) {
                callBack.onStateChanged(BaseCallBack.State.Error);
            } else if (rsp.errcode == 0) {
                // Stamps the entered account onto the returned user info before storing it; the
                // chain goes on to loadLoginDate even when data is null, and loadClassTemplates
                // then skips its request because no user info was stored.
                if (rsp.data != null) {
                    rsp.data.account = account;
                    UserSession.getInstance().setUserInfo(rsp.data);
                }
                model.loadLoginDate();
            } else {
                callBack.onStateChanged(BaseCallBack.State.Error);
            }
        }
    }

    @Override
    public void onLoginDate(LoginDateResponse rsp) {
        if (callBack != null) {
            if (rsp != null && rsp.data != null) {
                // The returned time is saved into the session before templates are requested; a
                // missing response or data reports Error instead.
                UserSession.getInstance().saveEncryptUid(rsp.data.time);
                loadClassTemplates();
            } else {
                callBack.onStateChanged(BaseCallBack.State.Error);
            }
        }
    }

    @Override
    public void onIndexChanged(int index) {
        // Rapid repeated taps are dropped before any permission check.
        if (TimeUtil.isDoubleClick()) {
            return;
        }
        // Passes request code 10000 with the storage permission; when checkPermissions returns
        // false the tap ends with a toast.
        boolean hasPermission = callBack.checkPermissions(10000, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
        if (!hasPermission) {
            Toast.makeText(view.getContext(), "请开启存储权限，才可以观看老师直播。", Toast.LENGTH_LONG).show();
            return;
        }
        // Templates whose live_status is "3" are not opened; the label is the 1-based position,
        // e.g. index 0 gives "1". The list is indexed directly, so index must lie within the
        // stored templates.
        if (templates != null && !TextUtils.equals(templates.get(index).live_status, "3")) {
            view.startLiveInteract(templates.get(index), "" + (index + 1), templates.get(index).live_status);
        }
    }
}
