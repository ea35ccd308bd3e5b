/*
 * Register-button handler. It forwards each click to RegistActivity.register, which validates the
 * fields and sends the request.
 */
package com.dalralor.sports.regist;

import android.view.View;

import com.dalralor.sports.common.ClickListener;

class RegisterClickListener extends ClickListener {
    final RegistActivity activity;

    RegisterClickListener(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View v) {
        activity.register();
    }

}
