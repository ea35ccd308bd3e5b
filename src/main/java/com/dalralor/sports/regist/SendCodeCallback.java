/*
 * Handles the SMS code request. Errors toast the server message; success shows a masked sent-to
 * hint and starts the resend countdown.
 */
package com.dalralor.sports.regist;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.dalralor.sports.network.JsonCallback;
import com.dalralor.sports.util.LogUtil;

class SendCodeCallback extends JsonCallback {
    final RegistActivity activity;
    final String phone;

    SendCodeCallback(RegistActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onError(int code, String message) {
        LogUtil.info("RegistActivity", "onFail, code:" + code);
        activity.showToast(message);
    }

    @Override
    public void onSuccess(JSONObject response) {
        LogUtil.info("RegistActivity", "onSuccess, response:" + response.toString());
        if (activity.hintText != null) {
            // Needs a phone of at least 11 characters; for example, 13812345678 is shown as
            // 138****5678.
            activity.hintText.setText("验证码短信已发送至 " + phone.substring(0, 3) + "****" + phone.substring(7, 11));
            activity.hintText.setVisibility(View.VISIBLE);

            activity.getCodeButton.setEnabled(false);
            // The button stays off until CountdownRunnable counts 60 down to 0, and the first tick
            // runs after one second.
            activity.countdown = 60;
            activity.getCodeButton.postDelayed(activity.countdownTask, 1000);
        }
    }

}
