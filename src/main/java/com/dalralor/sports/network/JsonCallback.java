package com.dalralor.sports.network;

import com.alibaba.fastjson.JSONObject;

/**
 * The answer to a NetHelper request: the parsed JSON on success, else a code and a message
 * (-1 offline, 1 to 7 from the server's resultCode, 8 a transport error).
 */
public abstract class JsonCallback {

	/**
	 * Callers show msg to the user as it is, so it should be readable text.
	 */
	public abstract void onError(int code, String msg);

	public abstract void onSuccess(JSONObject response);
}
