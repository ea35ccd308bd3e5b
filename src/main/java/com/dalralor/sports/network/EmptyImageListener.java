/*
 * Image listener with empty callbacks, which preloadImageWithSize hands to the image loader so
 * that a download fills the cache without updating any view.
 */
package com.dalralor.sports.network;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;

/**
 * <p>
 * 空的图片下载监听器,用于预下载图片
 * </p>
 */
final class EmptyImageListener implements ImageListener {

	@Override
	public void onResponse(ImageContainer response, boolean isImmediate) {

	}

	@Override
	public void onErrorResponse(VolleyError error) {

	}
}
