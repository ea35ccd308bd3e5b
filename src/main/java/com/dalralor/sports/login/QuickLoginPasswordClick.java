/*
 * Passes a tap on to QuickLoginActivity.openPasswordLogin; the activity it was built with is its
 * only state.
 */
package com.dalralor.sports.login;

import android.view.View;

import com.dalralor.sports.common.ClickListener;

class QuickLoginPasswordClick extends ClickListener {
    final QuickLoginActivity activity;
    QuickLoginPasswordClick(QuickLoginActivity activity){
        this.activity = activity;
    }
    @Override
    public void onViewClick(View view) {
        activity.openPasswordLogin();
    }
}
