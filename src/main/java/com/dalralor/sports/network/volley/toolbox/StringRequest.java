package com.dalralor.sports.network.volley.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;

/**
 * A request for retrieving the response body at a given URL as a String.
 */
public class StringRequest extends Request<String> {
    private final Response.Listener<String> mListener;
    private Priority mPriority;

    /**
     * Creates a new request with the given method.
     *
     * @param method the request method to use
     * @param url URL to fetch the string at
     * @param listener Listener to receive the String response
     * @param errorListener Error listener
     */
    public StringRequest(int method, String url, Response.Listener<String> listener,
                         Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mListener = listener;
    }

    /**
     * Creates a new request with the default method.
     *
     * @param url URL to fetch the string at
     * @param listener Listener to receive the String response
     * @param errorListener Error listener
     */
    public StringRequest(String url, Response.Listener<String> listener,
            Response.ErrorListener errorListener) {
        // GET is the default method passed to the parent request.
        this(Method.GET, url, listener, errorListener);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // The body bytes are decoded with the charset that parseCharset derives from the
            // response headers.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            // An unsupported charset name falls back to the platform default charset rather than
            // failing the request.
            parsed = new String(response.data);
        }
        // The cache entry for the result is built from the same response's headers.
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    // Sets the priority that getPriority() reports for this request.
    public void setPriority(Priority priority) {
        mPriority = priority;
    }

    @Override
    protected void deliverResponse(String response) {
        // Delivery hands the parsed body on as a String, the type parseNetworkResponse produced.
        deliverString(response);
    }

    // Hands the parsed string to the listener.
    protected void deliverString(String response) {
        mListener.onResponse(response);
    }

    @Override
    public Priority getPriority() {
        // Stays null until setPriority is called.
        return mPriority;
    }
}
