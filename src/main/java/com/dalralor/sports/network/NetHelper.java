/*
 * Static helpers preload or display images through the shared Volley image loader and cancel
 * queued requests by tag. An instance holds a URL and key/value pairs and sends them with
 * request() or requestPost(). Both send methods report a missing network as -1 without queuing
 * anything. With pairs present they URL-encode them into a form POST body; without pairs they send
 * a plain StringRequest. The encoded body is stored in the field body, which the request's
 * getBody() reads later, so it reflects the latest send on this instance.
 */
package com.dalralor.sports.network;

import android.net.Uri;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.Request.Priority;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.dalralor.sports.network.volley.toolbox.BitmapLoader;
import com.dalralor.sports.network.volley.toolbox.RequestManager;
import com.dalralor.sports.network.volley.toolbox.StringRequest;
import com.dalralor.sports.util.AppPrefs;
import com.dalralor.sports.util.LogUtil;
import com.dalralor.sports.util.StringUtils;

public class NetHelper {

	/**
	 * Encoded form body of the latest request() or requestPost() call; FormPostRequest and
	 * SimpleFormPostRequest read it when Volley asks for the body.
	 */
	String body;
	private String url;
	/**
	 * Alternating key and value entries copied from the constructor, so later changes to the
	 * caller's varargs array do not reach them.
	 */
	private String[] params = null;

	public NetHelper(String url, String... params) {
		// An odd count is rejected because the send loops read each value at the index after its
		// key; three strings would leave the last key without a value.
		if (params != null && params.length % 2 == 1) {
			throw new RuntimeException("网络请求传入了单数个参数");
		}
		this.url = url;
		final int count = params.length;
		this.params = new String[count];
		for (int i = 0; i < count; i++) {
			this.params[i] = params[i];
		}
	}

	public static void preloadImage(String url) {
		// A size of 0 by 0 means no size limit; see preloadImageWithSize.
		preloadImageWithSize(url, 0, 0);
	}

	public static void preloadImageWithSize(String url, int maxWidth, int maxHeight) {
		if (!StringUtils.isEmpty(url)) {
			LogUtil.info("NetHelper", "preloadImage, url:" + url);
			BitmapLoader loader = RequestManager.getImageLoader();
			// An image already cached at this size is skipped; otherwise a get with an empty
			// listener downloads it only to fill the cache.
			if (!loader.isCached(url, maxWidth, maxHeight)) {
				// 只缓存
				ImageListener imageListener = new EmptyImageListener();
				// If either dimension is 0, the unsized get is used, so a width of 200 with a
				// height of 0 still fetches the image at full size.
				if (maxWidth == 0 || maxHeight == 0) {
					loader.get(url, imageListener);
				} else {
					loader.get(url, imageListener, maxWidth, maxHeight);
				}
			}
		}
	}
	
	// 显示图片
	public static void displayImage(String url, ImageView view, int defaultImageResId, int errorImageResId) {
		displayImageWithSize(url, view, defaultImageResId, errorImageResId, 0, 0);
	}

	public static void displayImageWithSize(String url, ImageView view, int defaultImageResId, int errorImageResId, int maxWidth, int maxHeight) {
		if (!StringUtils.isEmpty(url)) {
			LogUtil.info("NetHelper", "setImage, url:" + url);
			BitmapLoader loader = RequestManager.getImageLoader();
			// A cached bitmap is shown at once, but the get below still runs with the view's
			// listener in either case.
			if (loader.isCached(url, maxWidth, maxHeight)) {
				// 直接缓存
				view.setImageBitmap(loader.getBitmap(url, maxWidth, maxHeight));
			}
			ImageListener imageListener = BitmapLoader.createImageListener(view, defaultImageResId, errorImageResId, url);
			if (maxWidth == 0 || maxHeight == 0) {
				loader.get(url, imageListener);
			} else {
				loader.get(url, imageListener, maxWidth, maxHeight);
			}
		}
	}

	/**
	 * Passes the tag to RequestManager.cancelAll; request() and requestPost() add each request
	 * under the tag they receive.
	 */
	public static void cancelRequest(String tag) {
		RequestManager.cancelAll(tag);
	}

	public void request(JsonCallback callback, String tag, Priority priority) {
		// With a null callback nothing is sent at all, not even the no-network error.
		if(callback != null){
			if (!AppPrefs.isNetworkConnected()) {
				callback.onError(-1, "网络未连接");
			} else {
				StringRequest request = null;
				Response.Listener<String> listener = new JsonResponseListener(this, callback);
				Response.ErrorListener errorListener = new ApiErrorListener(this, callback);
				// Builds "a=1&b=&c=3"; a null value yields an empty value, not "null". Values are
				// URL-encoded, so "&", "=" and non-ASCII text stay within their own field.
				if (params != null && params.length > 0) {
					StringBuilder sbuilder = new StringBuilder();
					// Steps two entries per pair, i for the key and ++i for the value; for
					// {"a","1","b",null} it builds "a=1&b=&" before the last '&' is cut off.
					for (int i = 0, size = params.length; i < size; i++) {
						sbuilder.append(params[i]).append("=");
						String value = params[++i];
						if (value == null) {
							sbuilder.append("&");
						} else {
							sbuilder.append(Uri.encode(value)).append("&");
						}
					}
					String data = sbuilder.toString();
					// 去除最后一个'&'号
					body = data.substring(0, data.length() - 1);
					// A form POST; with no params a plain StringRequest is sent instead.
					request = new FormPostRequest(this, Request.Method.POST, url, listener, errorListener);
				} else {
					request = new StringRequest(url, listener, errorListener);
				}
				// A null priority falls back to LOW.
				if (priority == null) {
					request.setPriority(Priority.LOW);
				} else {
					request.setPriority(priority);
				}
				RequestManager.add(request, tag);
			}
		}
	}
	
	/**
	 * Same flow as request(), except that replies go to ObjectResponseListener, which skips the
	 * resultCode check, and failures go to SimpleErrorListener.
	 */
	public void requestPost(JsonCallback callback, String tag, Priority priority) {
		if (callback != null) {
			if (!AppPrefs.isNetworkConnected()) {
				callback.onError(-1, "网络未连接");
			} else {
				StringRequest request = null;
				Response.Listener<String> listener = new ObjectResponseListener(this, callback);
				Response.ErrorListener errorListener = new SimpleErrorListener(this, callback);
				if (params != null && params.length > 0) {
					StringBuilder sbuilder = new StringBuilder();
					for (int i = 0, size = params.length; i < size; i++) {
						sbuilder.append(params[i]).append("=");
						String value = params[++i];
						if (value == null) {
							sbuilder.append("&");
						} else {
							sbuilder.append(Uri.encode(value)).append("&");
						}
					}
					String data = sbuilder.toString();
					// 去除最后一个'&'号
					body = data.substring(0, data.length() - 1);
					// Like FormPostRequest, this reads body from this instance when Volley sends
					// it.
					request = new SimpleFormPostRequest(this, Request.Method.POST, url, listener, errorListener);
				} else {
					request = new StringRequest(url, listener, errorListener);
				}
				if (priority == null) {
					request.setPriority(Priority.LOW);
				} else {
					request.setPriority(priority);
				}
				RequestManager.add(request, tag);
			}
		}
	}
}
