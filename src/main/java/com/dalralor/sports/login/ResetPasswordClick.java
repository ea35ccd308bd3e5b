/*
 * Shows or hides the password on the reset screen. It passes that activity's password field and
 * toggle view to AppPrefs.togglePasswordVisible, which changes both.
 */
package com.dalralor.sports.login;

import android.view.View;

import com.dalralor.sports.common.ClickListener;
import com.dalralor.sports.util.AppPrefs;

class ResetPasswordClick extends ClickListener {

    final ResetPasswordActivity activity;

    ResetPasswordClick(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View view) {
        AppPrefs.togglePasswordVisible(activity.passwordEdit, activity.passwordToggleView);
    }

}
