/*
 * Handles the server reply after the multi-select screen submits its chosen sport codes. On
 * failure it logs the code and message and shows the message as a toast; on success it opens the
 * main screen.
 */
package com.dalralor.sports.sports;

import com.alibaba.fastjson.JSONObject;
import com.dalralor.sports.util.LogUtil;
import com.dalralor.sports.main.MainActivity;
import com.dalralor.sports.network.JsonCallback;

class EditSportsCallback extends JsonCallback {

    final MultiSelectActivity activity;

    EditSportsCallback(MultiSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String errorMsg) {
        LogUtil.error(activity.getTag(), "edit user sports onFail, code:" + code + ", errorMsg:" + errorMsg);
        activity.showToast(errorMsg);
    }

    @Override
    public void onSuccess(JSONObject response) {
        MainActivity.launch(activity);
    }
}
