package com.dalralor.sports.network.volley.toolbox;

import com.android.volley.toolbox.ImageLoader;

/**
 * The app's name for Volley's image listener.
 */
public interface ImageListener extends ImageLoader.ImageListener {
}
