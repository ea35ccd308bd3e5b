package com.dalralor.sports.network.volley;

import com.android.volley.Response;

/**
 * The app's name for Volley's error listener.
 */
public interface ErrorListener extends Response.ErrorListener {
}
