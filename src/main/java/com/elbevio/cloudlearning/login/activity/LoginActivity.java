/*
 * Student login screen. In admin mode it hands over to the admin login at once. Otherwise it
 * prefills account, password and the remember flag from LoginHelper's saved data and, on click,
 * creates a LoginHelper with the entered values. onLoginSuccess opens the class-selection screen
 * and closes this one.
 */
package com.elbevio.cloudlearning.login.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.elbevio.cloudlearning.bcmpt.config.AppConfig;
import com.elbevio.cloudlearning.bcmpt.route.RouteManager;
import com.elbevio.cloudlearning.bcmpt.route.RoutePathConstant;
import com.elbevio.cloudlearning.bcmpt.util.DeviceInfo;
import com.elbevio.cloudlearning.login.bean.UserNamePwdBean;
import com.elbevio.cloudlearning.login.godauth.LoginHelper;
import com.elbevio.login.R;

/**
 * 登录页：账号、密码和记住密码，提交给 LoginHelper，成功后进入课表
 */
public class LoginActivity extends AppCompatActivity {

    EditText etAccount;
    EditText etPassword;
    CheckBox cbRemember;
    Button btnLogin;
    TextView tvForgetPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppConfig.adminMode) {
            // 管理员模式下由管理员登录页代替学生登录页
            RouteManager.build(RoutePathConstant.Login.ACTIVITY_GOD_LOGIN).navigation(this);
            finish();
            // Returning before setContentView means no view of this screen is created or looked
            // up.
            return;
        }
        setContentView(R.layout.login_activity_login);
        // Views are looked up directly, so these fields are set only on the non-admin path.
        etAccount = findViewById(R.id.et_account);
        etPassword = findViewById(R.id.et_password);
        cbRemember = findViewById(R.id.cb_remember);
        btnLogin = findViewById(R.id.btn_login);
        tvForgetPassword = findViewById(R.id.tv_forget_password);
        // Initialised before the login button can be pressed.
        DeviceInfo.initDeviceId(this);

        UserNamePwdBean saved = LoginHelper.readSavedLogin();
        if (saved != null) {
            etAccount.setText(saved.userName);
            etPassword.setText(saved.userPassword);
            cbRemember.setChecked(saved.isRememberPwd);
        }
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The account is trimmed but the password is passed exactly as typed; the new
                // helper is not kept in a field.
                new LoginHelper(LoginActivity.this, etAccount.getText().toString().trim(),
                        etPassword.getText().toString(), cbRemember.isChecked());
            }
        });
        tvForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteManager.build(RoutePathConstant.Login.ACTIVITY_FIND_PASSWORD)
                        .withTransition(R.anim.login_slide_in_from_right, R.anim.login_slide_out_to_right)
                        .navigation(LoginActivity.this);
            }
        });
    }

    /**
     * Public so it can be called from outside this class; finishing drops the login screen from
     * the back stack.
     */
    public void onLoginSuccess() {
        RouteManager.build(RoutePathConstant.SelectClass.ACTIVITY_SELECT_CLASS).navigation(this);
        finish();
    }
}
