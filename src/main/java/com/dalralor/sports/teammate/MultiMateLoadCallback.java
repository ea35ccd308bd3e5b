/*
 * Handles the friend-list response for the multi-select screen. Both outcomes hide the loading
 * indicator, and errors are shown as a toast. A non-empty "model" sets the paging fields and
 * replaces users, then resetSelections gives one false flag per user, which the adapter needs
 * before it binds. An empty model keeps the old users and their flags.
 */
package com.dalralor.sports.teammate;

import com.alibaba.fastjson.JSONObject;
import com.dalralor.sports.bean.User;
import com.dalralor.sports.network.JsonCallback;
import com.dalralor.sports.util.LogUtil;

class MultiMateLoadCallback extends JsonCallback {

	final SelectMultiMateActivity activity;

	MultiMateLoadCallback(SelectMultiMateActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onError(int code, String errorMsg) {
		activity.hideLoading();
		LogUtil.info(activity.getTag(), "load friend fail, code:" + code + ", errorMsg:" + errorMsg);
		activity.showToast(errorMsg);
	}

	@Override
	public void onSuccess(JSONObject obj) {
		activity.hideLoading();
		LogUtil.info(activity.getTag(), "load friend success, response:" + obj);
		obj = obj.getJSONObject("model");
		if (obj != null && !obj.isEmpty()) {
			activity.rowsPerPage = obj.getIntValue("rowsPerPage");
			activity.curPage = obj.getIntValue("curPage");
			activity.users = JSONObject.parseArray(obj.getString("list"), User.class);
			activity.resetSelections();
		}
		activity.adapter.notifyDataSetChanged();

	}

}
