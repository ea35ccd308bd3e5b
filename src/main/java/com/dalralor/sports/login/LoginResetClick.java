package com.dalralor.sports.login;

import android.view.View;

import com.dalralor.sports.common.ClickListener;

/**
 * Opens the reset password screen from password login.
 */
class LoginResetClick extends ClickListener {
    final LoginActivity activity;
    LoginResetClick(LoginActivity activity){
        this.activity = activity;
    }
    @Override
    public void onViewClick(View view) {
        // Opens the reset screen on top; the login screen stays.
        activity.openResetPassword();
    }
}
