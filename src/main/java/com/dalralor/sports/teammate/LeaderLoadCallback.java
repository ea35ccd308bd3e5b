/*
 * Handles the friend-list response for the leader picker. Both outcomes first hide the loading
 * indicator, and errors are logged and shown as a toast. On success the "model" object supplies
 * the paging fields and the user list. An absent or empty model keeps the previous list, but the
 * adapter is still refreshed.
 */
package com.dalralor.sports.teammate;

import com.alibaba.fastjson.JSONObject;
import com.dalralor.sports.bean.User;
import com.dalralor.sports.network.JsonCallback;
import com.dalralor.sports.util.LogUtil;

class LeaderLoadCallback extends JsonCallback {

	final SelectTeamLeaderActivity activity;

	LeaderLoadCallback(SelectTeamLeaderActivity activity) {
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
		}
		activity.adapter.notifyDataSetChanged();

	}

}
