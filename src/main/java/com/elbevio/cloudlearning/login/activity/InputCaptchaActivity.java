/*
 * Second recovery step. It reads the phone number from its intent and starts a 60-second countdown
 * that keeps the resend button disabled; next is enabled once any code is typed. Resend calls
 * SendCodeRequest again and restarts the countdown only on success. Next validates the code with
 * ValidateCaptchaRequest and, on success, passes both phone and code to the new-password screen.
 * The timer is the one piece of state shared by these paths and is cancelled when the screen is
 * destroyed.
 */
package com.elbevio.cloudlearning.login.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevio.cloudlearning.bcmpt.net.ClHttpException;
import com.elbevio.cloudlearning.bcmpt.net.LoadingCallback;
import com.elbevio.cloudlearning.bcmpt.route.RouteManager;
import com.elbevio.cloudlearning.bcmpt.route.RoutePathConstant;
import com.elbevio.cloudlearning.bcmpt.util.ToastUtils;
import com.elbevio.cloudlearning.login.api.SendCodeRequest;
import com.elbevio.cloudlearning.login.api.ValidateCaptchaRequest;
import com.elbevio.cloudlearning.login.bean.ValidateCaptchaBean;
import com.elbevio.login.R;

import butterknife.ButterKnife;

/**
 * 找回密码第二步：输入短信验证码，倒计时结束后可重发
 */
public class InputCaptchaActivity extends AppCompatActivity {

    /**
     * Intent extra key under which FindPasswordActivity passes the phone number.
     */
    public static final String EXTRA_PHONE = "phone";

    TextView tvCaptchaSent;
    EditText etCaptcha;
    Button btnTimeCountDown;
    Button btnNextStep;
    ImageView ivBack;
    LinearLayout llInputCaptcha;

    private String phone;
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_input_captcha);
        ButterKnife.bind(this);
        phone = getIntent().getStringExtra(EXTRA_PHONE);
        tvCaptchaSent.setText(getString(R.string.login_captcha_sent_s, phone));
        btnNextStep.setEnabled(false);
        // The code was already sent by the previous screen, so the countdown starts at once and
        // resend stays disabled.
        startCountDown();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls from touching a destroyed screen's
        // views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    void onTextChanged(CharSequence s, int start, int before, int count) {
        btnNextStep.setEnabled(s.toString().trim().length() > 0);
    }

    void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_time_count_down) {
            resendCode();
        } else if (id == R.id.btn_next_step) {
            validateCaptcha(etCaptcha.getText().toString().trim());
        } else if (id == R.id.iv_back) {
            finish();
        }
    }

    private void startCountDown() {
        btnTimeCountDown.setEnabled(false);
        // 60,000 ms in steps of 1,000 ms. The seconds shown use integer division, so 59,400 ms
        // left shows 59, and onFinish replaces the count with the plain resend label.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btnTimeCountDown.setText(getString(R.string.login_resend_s, String.valueOf(millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                btnTimeCountDown.setText(R.string.login_resend);
                // The button is re-enabled only here, so a resend, and with it a new
                // countDownTimer, can only follow a finished countdown.
                btnTimeCountDown.setEnabled(true);
            }
        }.start();
    }

    private void resendCode() {
        new SendCodeRequest(phone).execute(new LoadingCallback<Object>(this, true) {
            @Override
            public void onSuccess(Object data) {
                if (!isFinishing()) {
                    // On failure the button stays enabled, so the user can retry at once.
                    startCountDown();
                }
            }

            @Override
            public void onFailure(ClHttpException e, String body) {
                if (!isFinishing()) {
                    ToastUtils.showToastText(InputCaptchaActivity.this, e.getLoginMsg());
                }
            }
        });
    }

    private void validateCaptcha(final String code) {
        new ValidateCaptchaRequest(phone, code).request(new LoadingCallback<ValidateCaptchaBean>(this, true) {
            @Override
            public void onSuccess(ValidateCaptchaBean data) {
                if (isFinishing()) {
                    return;
                }
                // The code is handed on because the next step's reset request sends it together
                // with the new password.
                RouteManager.build(RoutePathConstant.Login.ACTIVITY_INPUT_NEW_PASSWORD)
                        .withString(InputNewPasswordActivity.EXTRA_PHONE, phone)
                        .withString(InputNewPasswordActivity.EXTRA_CODE, code)
                        .withTransition(R.anim.login_slide_in_from_right, R.anim.login_slide_out_to_right)
                        .navigation(InputCaptchaActivity.this);
            }

            @Override
            public void onFailure(ClHttpException e, String body) {
                if (!isFinishing()) {
                    ToastUtils.showToastText(InputCaptchaActivity.this, e.getLoginMsg());
                }
            }
        });
    }
}
