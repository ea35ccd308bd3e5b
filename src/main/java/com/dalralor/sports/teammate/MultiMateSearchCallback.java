/*
 * Replaces the multi-select list with search results from the "model" array. It rebuilds the
 * selection flags before refreshing, so earlier picks are dropped and every result starts
 * unselected; errors only show a toast.
 */
package com.dalralor.sports.teammate;

import com.alibaba.fastjson.JSONObject;
import com.dalralor.sports.bean.User;
import com.dalralor.sports.network.JsonCallback;
import com.dalralor.sports.util.LogUtil;

class MultiMateSearchCallback extends JsonCallback {

	final SelectMultiMateActivity activity;

	MultiMateSearchCallback(SelectMultiMateActivity activity) {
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
		activity.resetSelections();
		activity.adapter.notifyDataSetChanged();
	}

}
