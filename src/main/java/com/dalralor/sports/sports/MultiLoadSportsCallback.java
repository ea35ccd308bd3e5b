/*
 * Receives the sport-type list requested by the multi-select screen and writes it straight into
 * that activity's package-visible sports field, which the adapter then reads through the provider
 * methods.
 */
package com.dalralor.sports.sports;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalralor.sports.YLApplication;
import com.dalralor.sports.util.LogUtil;
import com.dalralor.sports.network.JsonCallback;
import com.dalralor.sports.perfect.bean.Sports;

class MultiLoadSportsCallback extends JsonCallback {

    final MultiSelectActivity activity;

    MultiLoadSportsCallback(MultiSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String errorMsg) {
        // A failed load closes the screen, since nothing can be selected; the loading indicator is
        // hidden first, and the activity is removed from the application registry as on back.
        LogUtil.error(activity.getTag(), "loadSports, onFail, code:" + code + ", errorMsg:" + errorMsg);
        activity.hideLoading();
        activity.showToast(errorMsg);
        activity.finish();
        YLApplication.getInstance().removeActivity(activity);
    }

    @Override
    public void onSuccess(JSONObject response) {
        LogUtil.info(activity.getTag(), "loadSports, onSuccess,response:" + response);
        // The list is parsed from the string under the "model" key; a null result skips the
        // refresh and leaves getCount at zero.
        activity.sports = JSON.parseArray(response.getString("model"), Sports.class);
        if (activity.sports != null) {
            activity.adapter.notifyDataSetChanged();
        }
        activity.hideLoading();
    }
}
