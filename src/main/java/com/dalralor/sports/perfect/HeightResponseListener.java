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
    public void onFail(int errorCode, String errorMsg) {
        LogUtil.d("HeightActivity", "edit height onFail, code:" + errorCode + ", errorMsg:" + errorMsg);
        // On failure the user stays on the height screen.
        submitter.activity.showMessage(errorMsg);
    }

    @Override
    public void onSuccess(JSONObject response) {
        LogUtil.d("HeightActivity", "edit height success");
        // Reads the static gender from HeightActivity, which holds the value from the latest
        // launch.
        WeightActivity.launch(submitter.activity, HeightActivity.gender);
    }

}
