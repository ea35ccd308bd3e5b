/*
 * String request whose POST body comes from the owning NetHelper's body field, which request()
 * fills just before it builds this object.
 */
package com.dalralor.sports.network;

import com.android.volley.Response;
import com.dalralor.sports.network.volley.toolbox.StringRequest;
import com.dalralor.sports.util.StringUtils;

class FormPostRequest extends StringRequest {

	final NetHelper helper;

	FormPostRequest(NetHelper helper, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.helper = helper;
	}

	/**
	 * An empty or null body returns null, so no body is written; otherwise the text is turned into
	 * bytes with the platform default charset.
	 */
	@Override
	public byte[] getBody() {
		return StringUtils.isEmpty(helper.body) ? null : helper.body.getBytes();
	}
}
