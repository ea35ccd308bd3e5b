package com.dalralor.sports.network.volley;

import com.android.volley.Response;

/**
 * The app's name for Volley's response listener.
 */
public interface ResponseListener<T> extends Response.Listener<T> {
}
