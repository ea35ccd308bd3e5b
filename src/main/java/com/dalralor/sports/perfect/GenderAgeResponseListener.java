/*
 * Handles the reply to the sex-and-age submission made by SubmitGenderAgeListener. A failure is
 * logged and its message shown as a toast on the activity, while success moves on to
 * HeightActivity.
 */
package com.dalralor.sports.perfect;

import com.alibaba.fastjson.JSONObject;
import com.dalralor.sports.network.JsonCallback;
import com.dalralor.sports.util.LogUtil;

class GenderAgeResponseListener extends JsonCallback {

    final SubmitGenderAgeListener submitter;

    GenderAgeResponseListener(SubmitGenderAgeListener submitter) {
        this.submitter = submitter;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        LogUtil.error("GenderAndAgeActivity", "onFail, code:" + errorCode + ", msg:" + errorMsg);
        submitter.activity.showToast(errorMsg);
    }

    @Override
    public void onSuccess(JSONObject response) {
        LogUtil.debug("GenderAndAgeActivity", "editSexAge, onSuccess:" + response);
        // Passes the activity's current gender; HeightActivity.launch turns 0 into 1.
        HeightActivity.launch(submitter.activity, submitter.activity.gender);
    }

}
