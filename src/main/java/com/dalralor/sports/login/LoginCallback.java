/*
 * Handles the server's reply to a login request made from LoginActivity. A failure is logged and
 * its message shown as a toast. A success saves the returned ticket, then replaces the login
 * screen with MainActivity.
 */
package com.dalralor.sports.login;

import com.alibaba.fastjson.JSONObject;
import com.dalralor.sports.YLApplication;
import com.dalralor.sports.main.MainActivity;
import com.dalralor.sports.network.JsonCallback;
import com.dalralor.sports.util.AppPrefs;
import com.dalralor.sports.util.LogUtil;

class LoginCallback extends JsonCallback {

    final LoginActivity activity;

    LoginCallback(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onError(int code, String errorMsg) {
        LogUtil.info("LoginActivity", "login onFail, code:" + code);
        activity.showToast(errorMsg);
    }

    @Override
    public void onSuccess(JSONObject response) {
        LogUtil.info("LoginActivity", "login onSuccess, response:" + response);
        JSONObject model = response.getJSONObject("model");
        // A reply with no "model" object is only logged, so the user stays on the login screen and
        // sees no message.
        if (model != null) {
            AppPrefs.setString("TICKET", model.getString("ticket"));
            // 直接进主界面
            activity.finish();
            // The login screen is finished and removed from the application's activity list before
            // MainActivity starts, so it does not stay behind the main screen.
            YLApplication.getInstance().removeActivity(activity);
            MainActivity.launch(activity);
        }
    }

}
