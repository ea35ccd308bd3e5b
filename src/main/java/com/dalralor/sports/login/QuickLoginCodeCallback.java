/*
 * Answers the request that texts a login code: either way it ends in a toast on the quick login
 * screen, showing the server's message on failure and a fixed confirmation on success.
 */
package com.dalralor.sports.login;

import com.alibaba.fastjson.JSONObject;
import com.dalralor.sports.network.JsonCallback;

/**
 * Tells whether the code was texted.
 */
class QuickLoginCodeCallback extends JsonCallback {

    final QuickLoginActivity activity;

    QuickLoginCodeCallback(QuickLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String msg) {
        activity.showToast(msg);
    }

    @Override
    public void onSuccess(JSONObject response) {
        activity.showToast("验证码短信已发送");
    }
}
