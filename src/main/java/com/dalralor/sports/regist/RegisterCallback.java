/*
 * Handles the registration response. On error it logs the code and toasts the server message. On
 * success it stores model.ticket under TICKET for later requests, opens the nickname screen, and
 * finishes and unregisters the registration screen.
 */
package com.dalralor.sports.regist;

import com.alibaba.fastjson.JSONObject;
import com.dalralor.sports.YLApplication;
import com.dalralor.sports.network.JsonCallback;
import com.dalralor.sports.util.AppPrefs;
import com.dalralor.sports.util.LogUtil;

class RegisterCallback extends JsonCallback {
    final RegistActivity activity;

    RegisterCallback(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        LogUtil.info("RegistActivity", "register onFail, code:" + code);
        activity.showToast(message);
    }

    @Override
    public void onSuccess(JSONObject response) {
        LogUtil.info("RegistActivity", "register onSuccess");
        JSONObject jData = response.getJSONObject("model");
        // When the response has no model object, nothing happens and the user stays on the form.
        if (jData != null) {
            AppPrefs.setString("TICKET", jData.getString("ticket"));
            //注册成功，进入下一个界面填写资料
            EditNickNameActivity.start(activity);
            activity.finish();
            YLApplication.getInstance().removeActivity(activity);
        }
    }
}
