/*
 * Form POST request used by requestPost(); getBody() reads the owning NetHelper's body field when
 * Volley sends, not when this object is built.
 */
package com.dalralor.sports.network;

import com.android.volley.Response;
import com.dalralor.sports.network.volley.toolbox.StringRequest;
import com.dalralor.sports.util.StringUtils;

class SimpleFormPostRequest extends StringRequest {

	final NetHelper helper;

	SimpleFormPostRequest(NetHelper helper, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.helper = helper;
	}

	/**
	 * An empty or null body returns null, so no request body is written.
	 */
	@Override
	public byte[] getBody() {
		return StringUtils.isEmpty(helper.body) ? null : helper.body.getBytes();
	}
}
