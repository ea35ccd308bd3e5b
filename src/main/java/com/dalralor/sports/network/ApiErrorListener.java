/*
 * Turns every Volley transport failure for request() into error code 8 on the caller's
 * JsonCallback; neither the VolleyError nor the helper field is read.
 */
package com.dalralor.sports.network;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class ApiErrorListener implements ErrorListener {

	final NetHelper helper;
	final JsonCallback callback;

	ApiErrorListener(NetHelper helper, JsonCallback callback) {
		this.helper = helper;
		this.callback = callback;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		callback.onError(8, "volley 异常");
	}
}
