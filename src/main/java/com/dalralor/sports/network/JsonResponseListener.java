/*
 * Parses a reply with fastjson and dispatches on its resultCode. SUCCESS passes the whole object
 * to onSuccess, and each known failure code maps to a numbered onError call carrying resultMsg.
 * Text that cannot be parsed, or an empty object, becomes error 7.
 */
package com.dalralor.sports.network;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.dalralor.sports.util.LogUtil;

class JsonResponseListener implements Response.Listener<String> {

	final NetHelper helper;
	final JsonCallback callback;

	JsonResponseListener(NetHelper helper, JsonCallback callback) {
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
		// A parse exception is only logged and leaves jo null, so malformed text reaches this
		// branch and gives error 7, the same as an empty object.
		if (jo == null || jo.isEmpty()) {
			if (callback != null) {
				callback.onError(7, "响应数据为空");
			}
			return;
		}
		String code = jo.getString("resultCode");
		String msg = jo.getString("resultMsg");
		if ("SUCCESS".equals(code)) {
			callback.onSuccess(jo);
		} else if ("PARAM_ERROR".equals(code)) {
			callback.onError(1, msg);
		} else if ("NO_PRIVILEGE".equals(code)) {
			callback.onError(2, msg);
		} else if ("NOT_LOGIN".equals(code)) {
			callback.onError(4, msg);
		} else if ("NON_SECURE_REQUEST".equals(code)) {
			callback.onError(3, msg);
		} else if ("ILLEGAL_STATE".equals(code)) {
			callback.onError(5, msg);
		} else if ("FLOW_CONTROL_LIMIT".equals(code)) {
			callback.onError(6, msg);
		} else {
			// Unknown codes, including a missing resultCode, fall back to 7 but pass on whatever
			// resultMsg the server sent.
			callback.onError(7, msg);
		}
	}
}
