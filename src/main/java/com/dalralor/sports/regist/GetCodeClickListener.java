/*
 * Click handler for the get-code button. It asks RegistActivity to request an SMS verification
 * code for the phone number currently entered.
 */
package com.dalralor.sports.regist;

import android.view.View;

import com.dalralor.sports.common.ClickListener;

class GetCodeClickListener extends ClickListener {
    final RegistActivity activity;

    GetCodeClickListener(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View v) {
        activity.requestPhoneCode();
    }
}
