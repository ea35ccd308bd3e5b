/*
 * Click handler for the password toggle. Each click passes the password field and its toggle view
 * to AppPrefs.togglePasswordVisible, mirroring the confirm-field handler.
 */
package com.dalralor.sports.regist;

import android.view.View;

import com.dalralor.sports.common.ClickListener;
import com.dalralor.sports.util.AppPrefs;

class PasswordToggleListener extends ClickListener {
    final RegistActivity activity;

    PasswordToggleListener(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View v) {
        AppPrefs.togglePasswordVisible(activity.passwordInput, activity.passwordToggle);
    }

}
