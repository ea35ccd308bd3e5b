/*
 * Passes a tap on to QuickLoginActivity.sendVerifyCode; the activity it was built with is its only
 * state.
 */
package com.dalralor.sports.login;

import android.view.View;

import com.dalralor.sports.common.ClickListener;

class QuickLoginCodeClick extends ClickListener {
    final QuickLoginActivity activity;
    QuickLoginCodeClick(QuickLoginActivity activity){
        this.activity = activity;
    }
    @Override
    public void onViewClick(View view) {
        activity.sendVerifyCode();
    }
}
