/*
 * Error listener for requestPost(): every Volley failure becomes onError code 8, and neither the
 * VolleyError nor the helper is read.
 */
package com.dalralor.sports.network;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class SimpleErrorListener implements ErrorListener {

	final NetHelper helper;
	final JsonCallback callback;

	SimpleErrorListener(NetHelper helper, JsonCallback callback) {
		this.helper = helper;
		this.callback = callback;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		callback.onError(8, "volley 异常");
	}
}
