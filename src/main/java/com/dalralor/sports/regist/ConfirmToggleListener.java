/*
 * Click handler for the registration screen's confirm-password toggle. Each click hands the
 * confirm field and its toggle view to AppPrefs.togglePasswordVisible.
 */
package com.dalralor.sports.regist;

import android.view.View;

import com.dalralor.sports.common.ClickListener;
import com.dalralor.sports.util.AppPrefs;

class ConfirmToggleListener extends ClickListener {
    final RegistActivity activity;

    ConfirmToggleListener(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View v) {
        AppPrefs.togglePasswordVisible(activity.confirmInput, activity.confirmToggle);
    }

}
