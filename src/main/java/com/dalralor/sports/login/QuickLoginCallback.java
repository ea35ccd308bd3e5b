package com.dalralor.sports.login;

import com.alibaba.fastjson.JSONObject;
import com.dalralor.sports.main.MainActivity;
import com.dalralor.sports.network.JsonCallback;
import com.dalralor.sports.util.AppPrefs;
import com.dalralor.sports.util.LogUtil;

/**
 * A failure shows the server message; a success stores the ticket, opens the main screen and then
 * closes the quick login screen.
 */
class QuickLoginCallback extends JsonCallback {

    final QuickLoginActivity activity;

    QuickLoginCallback(QuickLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String msg) {
        LogUtil.info("QuickLoginActivity", "quickLogin onFail, code:" + code);
        activity.showToast(msg);
    }

    @Override
    public void onSuccess(JSONObject response) {
        // A response without a model is ignored: no ticket is stored, nothing opens and the quick
        // login screen stays.
        JSONObject model = response.getJSONObject("model");
        if (model != null) {
            AppPrefs.setString("TICKET", model.getString("ticket"));
            MainActivity.launch(activity);
            // Finishing is posted to the decor view, so it runs on a later pass of the UI loop,
            // after the main screen has been started.
            activity.getWindow().getDecorView().post(new QuickLoginFinishTask(activity));
        }
    }
}
