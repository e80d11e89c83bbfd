/*
 * First step of password recovery. The get-code button stays disabled until the trimmed input is
 * exactly 11 characters. A click then sends the number through SendCodeRequest and, on success,
 * opens the captcha screen with that number as an extra. Back and the reset-password hint both
 * just close the screen, and request failures are shown as a toast.
 */
package com.elbevio.cloudlearning.login.activity;

import android.os.Bundle;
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
import com.elbevio.login.R;

import butterknife.ButterKnife;

/**
 * 找回密码第一步：输入手机号，发送验证码
 */
public class FindPasswordActivity extends AppCompatActivity {

    TextView tvFindPasswordTitle;
    TextView tvFindPasswordTips;
    EditText etPhoneNum;
    TextView tvResetPasswordHint;
    Button btnGetCaptcha;
    LinearLayout llFindpassword;
    ImageView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_find_password);
        ButterKnife.bind(this);
        // Starts disabled because the field is empty at creation; onTextChanged enables it later.
        btnGetCaptcha.setEnabled(false);
    }

    void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the trimmed length is checked, so " 12345678901 " passes, and so would any 11
        // characters, digits or not.
        btnGetCaptcha.setEnabled(s.toString().trim().length() == 11);
    }

    void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_get_captcha) {
            // Trimmed the same way as in onTextChanged, so the number sent is the one whose length
            // was checked.
            sendCode(etPhoneNum.getText().toString().trim());
        } else if (id == R.id.iv_back || id == R.id.tv_reset_password_hint) {
            finish();
        }
    }

    private void sendCode(final String phone) {
        new SendCodeRequest(phone).execute(new LoadingCallback<Object>(this, true) {
            @Override
            public void onSuccess(Object data) {
                // The request completes asynchronously, and if the user has left in the meantime,
                // starting the next screen from a finishing activity is skipped.
                if (isFinishing()) {
                    return;
                }
                RouteManager.build(RoutePathConstant.Login.ACTIVITY_INPUT_CAPTCHA)
                        .withString(InputCaptchaActivity.EXTRA_PHONE, phone)
                        .withTransition(R.anim.login_slide_in_from_right, R.anim.login_slide_out_to_right)
                        .navigation(FindPasswordActivity.this);
            }

            @Override
            public void onFailure(ClHttpException e, String body) {
                if (!isFinishing()) {
                    ToastUtils.showToastText(FindPasswordActivity.this, e.getLoginMsg());
                }
            }
        });
    }
}
