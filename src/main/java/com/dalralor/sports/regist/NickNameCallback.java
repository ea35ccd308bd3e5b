/*
 * Handles the nickname upload result. An error shows the server message as a toast and leaves the
 * user on the screen, while success logs the response and launches GenderAndAgeActivity.
 */
package com.dalralor.sports.regist;

import com.alibaba.fastjson.JSONObject;
import com.dalralor.sports.network.JsonCallback;
import com.dalralor.sports.perfect.GenderAndAgeActivity;
import com.dalralor.sports.util.LogUtil;

class NickNameCallback extends JsonCallback {
    final EditNickNameActivity activity;

    NickNameCallback(EditNickNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        activity.showToast(message);
    }

    @Override
    public void onSuccess(JSONObject response) {
        LogUtil.info("EditNickNameActivity", "uploadNickName, onSuccess:" + response);
        GenderAndAgeActivity.launch(activity);
    }
}
