package com.dalralor.sports.login;

import android.view.View;

import com.dalralor.sports.common.ClickListener;

/**
 * Logs in with the typed phone and password.
 */
class LoginSubmitClick extends ClickListener {
    final LoginActivity activity;
    LoginSubmitClick(LoginActivity activity){
        this.activity = activity;
    }
    @Override
    public void onViewClick(View view) {
        // Checks and the request both happen in LoginActivity.login.
        activity.login();
    }
}
