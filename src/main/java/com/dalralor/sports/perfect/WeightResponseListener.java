/*
 * Handles the reply to the weight edit sent by WeightSubmitListener. On error it logs at debug
 * level and shows the message as a toast; on success it starts MultiSelectActivity from the weight
 * screen.
 */
package com.dalralor.sports.perfect;

import com.alibaba.fastjson.JSONObject;
import com.dalralor.sports.network.JsonCallback;
import com.dalralor.sports.sports.MultiSelectActivity;
import com.dalralor.sports.util.LogUtil;

class WeightResponseListener extends JsonCallback {

    final WeightSubmitListener submitter;

    WeightResponseListener(WeightSubmitListener submitter) {
        this.submitter = submitter;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        LogUtil.debug("WeightActivity", "edit height onFail, code:" + errorCode + ", errorMsg:" + errorMsg);
        submitter.activity.showToast(errorMsg);
    }

    @Override
    public void onSuccess(JSONObject response) {
        LogUtil.debug("WeightActivity", "edit weight success");
        // No gender or weight is passed on; the weight screen is only the starting context.
        MultiSelectActivity.start(submitter.activity);
    }
}
