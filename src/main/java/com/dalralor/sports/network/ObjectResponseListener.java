/*
 * Parses the reply with fastjson and hands any non-empty object to onSuccess without checking
 * resultCode; text that cannot be parsed, or an empty object, becomes error 7.
 */
package com.dalralor.sports.network;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.dalralor.sports.util.LogUtil;

class ObjectResponseListener implements Response.Listener<String> {

	final NetHelper helper;
	final JsonCallback callback;

	ObjectResponseListener(NetHelper helper, JsonCallback callback) {
		this.helper = helper;
		this.callback = callback;
	}

	@Override
	public void onResponse(String response) {
		LogUtil.debug("NetHelper", "response result:" + response);
		JSONObject jo = null;
		try {
			jo = JSON.parseObject(response);
		} catch (Exception e) {
			LogUtil.info("NetHelper", "parse response error ", e);
		}
		if (jo == null || jo.isEmpty()) {
			if (callback != null) {
				callback.onError(7, "响应数据为空");
			}
			return;
		}

		// Failure codes inside the JSON also arrive here as success, so callers of requestPost()
		// have to inspect the object themselves.
		callback.onSuccess(jo);
	}
}
