/*
 * Password login screen. login checks that phone and password are both non-empty, then posts them
 * through NetHelper, tagged with the page name, and LoginCallback handles the answer. The screen
 * registers with YLApplication in onCreate so clearActivities can finish it with the rest of a
 * flow, and its reset button opens ResetPasswordActivity.
 */
package com.dalralor.sports.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.android.volley.Request.Priority;
import com.dalralor.sports.BaseActivity;
import com.dalralor.sports.R;
import com.dalralor.sports.YLApplication;
import com.dalralor.sports.common.widget.TitleBar;
import com.dalralor.sports.common.widget.YLEditText;
import com.dalralor.sports.network.NetHelper;
import com.dalralor.sports.util.StringUtils;

/**
 * Login with phone and password, answered by LoginCallback.
 */
public class LoginActivity extends BaseActivity {

    private YLEditText phoneInput;
    private YLEditText passwordInput;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    final void login() {
        String phone = phoneInput.getText().toString();
        // Phone is checked first, so with both fields empty only the phone toast shows and nothing
        // is sent.
        if (StringUtils.isEmpty(phone)) {
            showToast("手机号码不能为空");
            return;
        }
        String password = passwordInput.getText().toString();
        if (StringUtils.isEmpty(password)) {
            showToast("密码不能为空");
            return;
        }
        NetHelper netHelper = new NetHelper("https://api.app.example/login/login.do", "phone", phone, "password", password);
        // The page name doubles as the request tag, as it does in BaseActivity's getTag.
        netHelper.request(new LoginCallback(this), getPageName(), Priority.LOW);
    }

    final void openResetPassword() {
        startActivity(new Intent(this, ResetPasswordActivity.class));
    }

    @Override
    public String getPageName() {
        // A fixed name keeps the tag the same even if the class is renamed.
        return "LoginActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YLApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_login);
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        // No back arrow, no right-hand text and no listener.
        titleBar.setup("密码登录", false, null, null);
        phoneInput = (YLEditText) findViewById(R.id.phone_input);
        passwordInput = (YLEditText) findViewById(R.id.password_input);
        findViewById(R.id.login_btn).setOnClickListener(new LoginSubmitClick(this));
        findViewById(R.id.reset_password_btn).setOnClickListener(new LoginResetClick(this));
    }
}
