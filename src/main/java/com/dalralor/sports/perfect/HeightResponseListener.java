/*
 * Handles the server reply to the height edit sent by HeightSubmitListener. Errors are logged at
 * debug level and shown as a toast, and success opens WeightActivity.
 */
package com.dalralor.sports.perfect;

import com.alibaba.fastjson.JSONObject;
import com.dalralor.sports.network.JsonCallback;
import com.dalralor.sports.util.LogUtil;

class HeightResponseListener extends JsonCallback {

    final HeightSubmitListener submitter;

    HeightResponseListener(HeightSubmitListener submitter) {
        this.submitter = submitter;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        LogUtil.debug("HeightActivity", "edit height onFail, code:" + errorCode + ", errorMsg:" + errorMsg);
        submitter.activity.showToast(errorMsg);
    }

    @Override
    public void onSuccess(JSONObject response) {
        LogUtil.debug("HeightActivity", "edit height success");
        // Gender comes from HeightActivity's static field, not from the submitter's activity
        // instance.
        WeightActivity.launch(submitter.activity, HeightActivity.gender);
    }

}
