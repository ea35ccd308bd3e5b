/*
 * Replaces the leader picker's list with search results parsed from the response's "model" array,
 * then refreshes the adapter; errors only show a toast. It changes neither the loading indicator
 * nor the paging fields.
 */
package com.dalralor.sports.teammate;

import com.alibaba.fastjson.JSONObject;
import com.dalralor.sports.bean.User;
import com.dalralor.sports.network.JsonCallback;
import com.dalralor.sports.util.LogUtil;

class LeaderSearchCallback extends JsonCallback {

	final SelectTeamLeaderActivity activity;

	LeaderSearchCallback(SelectTeamLeaderActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onError(int code, String errorMsg) {
		activity.showToast(errorMsg);
	}

	@Override
	public void onSuccess(JSONObject obj) {
		LogUtil.info(activity.getTag(), "onSearch, onSuccess, response:" + obj.toString());
		activity.users = JSONObject.parseArray(obj.getString("model"), User.class);
		activity.adapter.notifyDataSetChanged();
	}

}
