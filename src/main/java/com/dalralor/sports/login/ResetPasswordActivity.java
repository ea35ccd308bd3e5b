/*
 * Builds the reset password screen from its layout: a title bar, a password field and a show/hide
 * toggle. Clicks on the toggle go to a ResetPasswordClick, which is given this activity so it can
 * reach both views.
 */
package com.dalralor.sports.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.dalralor.sports.BaseActivity;
import com.dalralor.sports.R;
import com.dalralor.sports.common.widget.TitleBar;

/**
 * The reset password screen: a new password whose toggle shows and hides it.
 */
public class ResetPasswordActivity extends BaseActivity {

    /**
     * Package-visible so the toggle's handler can read it; it stays null until onCreate has run.
     */
    EditText passwordEdit;

    View passwordToggleView;

    @Override
    public String getPageName() {
        return "ResetPasswordActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setup("重置密码", false, null, null);
        passwordEdit = (EditText) findViewById(R.id.password_input);
        passwordToggleView = findViewById(R.id.password_toggle);
        passwordToggleView.setOnClickListener(new ResetPasswordClick(this));
    }
}
