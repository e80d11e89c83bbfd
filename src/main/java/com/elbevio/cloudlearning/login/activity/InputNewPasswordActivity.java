/*
 * Last recovery step. Two password fields enable the finish button once both are non-empty. Finish
 * checks them again, compares them, and sends the phone, new password and code from the intent
 * through ResetPasswordRequest. On success the input panel is hidden and a success panel shown,
 * whose login button returns to LoginActivity.
 */
package com.elbevio.cloudlearning.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elbevio.cloudlearning.bcmpt.net.ClHttpException;
import com.elbevio.cloudlearning.bcmpt.net.LoadingCallback;
import com.elbevio.cloudlearning.bcmpt.route.RouteManager;
import com.elbevio.cloudlearning.bcmpt.util.ToastUtils;
import com.elbevio.cloudlearning.login.api.ResetPasswordRequest;
import com.elbevio.cloudlearning.login.bean.ResetPasswordBean;
import com.elbevio.login.R;

import butterknife.ButterKnife;

/**
 * 找回密码第三步：两次输入新密码，成功后回到登录页
 */
public class InputNewPasswordActivity extends AppCompatActivity {

    /**
     * Both keys are written by InputCaptchaActivity; a missing extra reaches the request as null.
     */
    public static final String EXTRA_PHONE = "phone";
    public static final String EXTRA_CODE = "code";

    EditText etNewPassword;
    EditText etNewPasswordConfirm;
    Button btnFinish;
    LinearLayout llInputNewPassword;
    Button btnLogin;
    LinearLayout llPasswordSetSuccess;
    ImageView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_input_new_password);
        ButterKnife.bind(this);
        btnFinish.setEnabled(false);
    }

    void onTextChanged(CharSequence s, int start, int before, int count) {
        // Shared by both fields, so it reads both of them instead of using s.
        btnFinish.setEnabled(etNewPassword.getText().length() > 0 && etNewPasswordConfirm.getText().length() > 0);
    }

    void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_finish) {
            resetPassword();
        } else if (id == R.id.btn_login) {
            RouteManager.build(LoginActivity.class)
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .navigation(this);
            finish();
        } else if (id == R.id.iv_back) {
            finish();
        }
    }

    private void resetPassword() {
        String password = etNewPassword.getText().toString();
        // Repeats the enabling rule in case finish is reached with an empty field; neither value
        // is trimmed, so spaces count as a password.
        if (password.isEmpty() || etNewPasswordConfirm.getText().length() == 0) {
            ToastUtils.showToastRes(this, R.string.login_password_hint);
            return;
        }
        // Exact, case-sensitive comparison: "abc" and "abc " do not match.
        if (!password.equals(etNewPasswordConfirm.getText().toString())) {
            ToastUtils.showToastRes(this, R.string.login_password_not_match);
            return;
        }
        new ResetPasswordRequest(getIntent().getStringExtra(EXTRA_PHONE), password, getIntent().getStringExtra(EXTRA_CODE))
                .execute(new LoadingCallback<ResetPasswordBean>(this, true) {
                    @Override
                    public void onSuccess(ResetPasswordBean data) {
                        if (isFinishing()) {
                            return;
                        }
                        ToastUtils.showToastRes(InputNewPasswordActivity.this, R.string.login_password_set_success);
                        // The screen is not finished; it swaps panels so the user can go on to
                        // login from here.
                        llInputNewPassword.setVisibility(View.GONE);
                        llPasswordSetSuccess.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFailure(ClHttpException e, String body) {
                        if (!isFinishing()) {
                            ToastUtils.showToastText(InputNewPasswordActivity.this, e.getLoginMsg());
                        }
                    }
                });
    }
}
