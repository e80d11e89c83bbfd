/*
 * Admin login screen. An admin name, admin password and student account are sent together through
 * LoginRequest, and the returned uid and token then drive StudentInfoRequest for that student's
 * profile. Both results go into the ClUserInfo singleton, cleared first, before the
 * class-selection screen opens and this one finishes. After a successful login the entries, with
 * the password only when remember is ticked, are serialized to a private file that onCreate reads
 * back to prefill the form.
 */
package com.elbevio.cloudlearning.login.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbevio.cloudlearning.bcmpt.bean.ClUserInfo;
import com.elbevio.cloudlearning.bcmpt.net.ClHttpException;
import com.elbevio.cloudlearning.bcmpt.net.LoadingCallback;
import com.elbevio.cloudlearning.bcmpt.route.RouteManager;
import com.elbevio.cloudlearning.bcmpt.route.RoutePathConstant;
import com.elbevio.cloudlearning.bcmpt.util.DeviceInfo;
import com.elbevio.cloudlearning.bcmpt.util.LoadingDialogUtils;
import com.elbevio.cloudlearning.bcmpt.util.ToastUtils;
import com.elbevio.cloudlearning.login.api.LoginRequest;
import com.elbevio.cloudlearning.login.api.StudentInfoRequest;
import com.elbevio.cloudlearning.login.bean.GodUserNamePwdBean;
import com.elbevio.cloudlearning.login.bean.LoginBean;
import com.elbevio.cloudlearning.login.bean.StudentLoginInfoBean;
import com.elbevio.login.R;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import butterknife.ButterKnife;

/**
 * 管理员登录：管理员账号、密码和学生账号，以该学生身份进入课表
 */
public class GodLoginActivity extends AppCompatActivity {

    /**
     * Name of the private app file holding one serialized GodUserNamePwdBean; saveLogin replaces
     * it and readSavedLogin reads it.
     */
    private static final String GOD_USER_FILE = "login_file_god_user";
    /** accountType of the student account sent with the admin login */
    private static final String STUDENT_ACCOUNT_TYPE = "1";

    TextView loginTitleTips;
    ImageView godNameIcon;
    EditText edtGodName;
    ImageView pwdIcon;
    EditText edtGodPwd;
    ImageView userNameIcon;
    EditText edtUserName;
    Button btnLogin;
    CheckBox cbPwdSelect;
    TextView tvVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_god_login);
        ButterKnife.bind(this);
        DeviceInfo.initDeviceId(this);
        tvVersion.setText(getString(R.string.login_version_s, DeviceInfo.getAppVersionName(this)));
        // Null on first launch or when the file can't be read, in which case the fields stay
        // empty.
        GodUserNamePwdBean saved = readSavedLogin();
        if (saved != null) {
            edtGodName.setText(saved.godUserName);
            edtGodPwd.setText(saved.godUserPassword);
            edtUserName.setText(saved.studentUserPassword);
            cbPwdSelect.setChecked(saved.isRememberPwd);
        }
        // Sets the button state for whatever the fields hold now, prefilled or empty.
        updateLoginButton();
    }

    void onTextChanged(CharSequence s, int start, int before, int count) {
        updateLoginButton();
    }

    private void updateLoginButton() {
        // Name and student account must be non-blank after trimming, but the password only needs
        // one character, so a password of spaces counts.
        btnLogin.setEnabled(edtGodName.getText().toString().trim().length() > 0
                && edtGodPwd.getText().length() > 0 && edtUserName.getText().toString().trim().length() > 0);
    }

    void onViewClicked(View view) {
        if (view.getId() == R.id.btn_login) {
            // The password is passed untrimmed, unlike the two names, matching the check in
            // updateLoginButton.
            login(edtGodName.getText().toString().trim(), edtGodPwd.getText().toString(),
                    edtUserName.getText().toString().trim());
        }
    }

    private void login(final String godName, final String godPwd, final String account) {
        new LoginRequest(godName, godPwd, account, STUDENT_ACCOUNT_TYPE).execute(new LoadingCallback<LoginBean>(this, true, false, true) {
            @Override
            public void onSuccess(LoginBean loginBean) {
                if (isFinishing()) {
                    return;
                }
                // A response can arrive through onSuccess and still be a failed login: a null
                // body, a non-empty errorMsg or an empty uid all count as failure, and the loading
                // dialog is closed before the toast.
                if (loginBean == null || !TextUtils.isEmpty(loginBean.getErrorMsg()) || TextUtils.isEmpty(loginBean.getUid())) {
                    LoadingDialogUtils.getInstance().dismissLoadingDialog();
                    ToastUtils.showToastRes(GodLoginActivity.this, R.string.login_login_failed);
                    return;
                }
                // Saved only after the login is accepted. With the box unticked the password is
                // stored as an empty string, so the next launch prefills an empty password field
                // and leaves the box unticked.
                saveLogin(new GodUserNamePwdBean(godName, cbPwdSelect.isChecked() ? godPwd : "", account, cbPwdSelect.isChecked()));
                // Clearing first drops values from any earlier user that this login does not
                // overwrite, such as the student fields set later in loadStudentInfo.
                ClUserInfo.getInstance().clear();
                ClUserInfo.getInstance().setAreaCode(loginBean.getAreaCode());
                ClUserInfo.getInstance().setToken(loginBean.getLoginToken());
                ClUserInfo.getInstance().setUid(loginBean.getUid());
                ClUserInfo.getInstance().setEsemobAcount(loginBean.getEsemobAcount());
                // Navigation waits for this second request; if it fails, the session fields above
                // stay set but the screen stays open with a toast.
                loadStudentInfo(loginBean, godName);
            }

            @Override
            public void onFailure(ClHttpException e, String body) {
                if (!isFinishing()) {
                    ToastUtils.showToastText(GodLoginActivity.this, e.getLoginMsg());
                }
            }
        });
    }

    private void loadStudentInfo(LoginBean loginBean, String godName) {
        // The uid is passed for both of the first two parameters, followed by the login token and
        // the admin name.
        new StudentInfoRequest(loginBean.getUid(), loginBean.getUid(), loginBean.getLoginToken(), godName)
                .execute(new LoadingCallback<StudentLoginInfoBean.StudentInfoBean>(this, false, true, true) {
                    @Override
                    public void onSuccess(StudentLoginInfoBean.StudentInfoBean info) {
                        // A null student profile ends the flow silently, with no toast and no
                        // navigation.
                        if (isFinishing() || info == null) {
                            return;
                        }
                        ClUserInfo.getInstance().setStudentId(info.getId());
                        ClUserInfo.getInstance().setName(info.getName());
                        ClUserInfo.getInstance().setScore(info.getScore());
                        ClUserInfo.getInstance().setPhotoUrl(info.getPhotoUrl());
                        ClUserInfo.getInstance().setGradeType(info.getGradeType());
                        RouteManager.build(RoutePathConstant.SelectClass.ACTIVITY_SELECT_CLASS).navigation(GodLoginActivity.this);
                        finish();
                    }

                    @Override
                    public void onFailure(ClHttpException e, String body) {
                        if (!isFinishing()) {
                            ToastUtils.showToastText(GodLoginActivity.this, e.getLoginMsg());
                        }
                    }
                });
    }

    private void saveLogin(GodUserNamePwdBean bean) {
        FileOutputStream fos = null;
        try {
            fos = openFileOutput(GOD_USER_FILE, Context.MODE_PRIVATE);
            ObjectOutputStream oos = new ObjectOutputStream(fos);
            oos.writeObject(bean);
            // Closing the object stream flushes its buffer into fos. fos is closed again in
            // finally, and closeQuietly ignores any error from that second close.
            oos.close();
        } catch (Exception e) {
            // A failed save only logs the trace; the login itself still goes on.
            e.printStackTrace();
        } finally {
            closeQuietly(fos);
        }
    }

    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    private GodUserNamePwdBean readSavedLogin() {
        FileInputStream fis = null;
        try {
            fis = openFileInput(GOD_USER_FILE);
            ObjectInputStream ois = new ObjectInputStream(fis);
            Object obj = ois.readObject();
            ois.close();
            // The type check makes a file that holds some other object yield null instead of
            // throwing ClassCastException.
            return obj instanceof GodUserNamePwdBean ? (GodUserNamePwdBean) obj : null;
        } catch (Exception e) {
            // Any failure, including a missing file on first launch or data that no longer
            // deserializes, means no saved login.
            return null;
        } finally {
            closeQuietly(fis);
        }
    }
}
